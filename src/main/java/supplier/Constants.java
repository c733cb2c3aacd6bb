package supplier;

import java.util.List;

public final class Constants {
    /** The measurement flags registered so far. */
    public static final List VALUES = o7.s1_2.a;
}
