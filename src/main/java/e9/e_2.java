package e9;

import android.os.Bundle;

/**
 * Receives analytics messages: a numbered kind with its data.
 */
public interface e_2 extends z8.a_2.a_3 {
    void a(int id, Bundle extras);
}
