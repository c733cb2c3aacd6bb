package o7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The measurement flags registered so far.
 */
public final class s1_2 {
    public static final List<q1_2> a = Collections.synchronizedList(new ArrayList<q1_2>());
}
