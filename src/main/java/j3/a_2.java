package j3;

import java.io.File;

import f3.e_2;
import h3.g_2;

/**
 * A disk cache: b stores an item through its writer, c gives the file of an item or null.
 */
public interface a_2 {
    void b(e_2 key, g_2 writer);

    File c(e_2 key);
}
