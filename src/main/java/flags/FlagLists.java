package flags;

import java.util.List;

public final class FlagLists {
    /** The measurement flags registered so far. */
    public static final List REGISTERED = o7.s1_2.a;
}
