package k7;

/**
 * Holder of the flag set read as a kb_2.
 */
public final class jb_2 {
    public static final jb_2 b = new jb_2();

    /**
     * The same object as ua_2.b, so flags read through either agree.
     */
    public final ua_2 a = ua_2.b;
}
