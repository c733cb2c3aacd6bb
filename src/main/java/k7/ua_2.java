package k7;

/**
 * The measurement library's flag values; each stays at its default of 0 here.
 */
public final class ua_2 implements kb_2 {
    public static final ua_2 b = new ua_2();

    /**
     * Never written in this class, so every getter returns 0.
     */
    private long flagB;
    private long flagD;
    private long flagU;
    private long flagX;

    /**
     * Returns this same instance, so chained calls read the same flags.
     */
    public ua_2 a() {
        return this;
    }

    @Override
    public long b() {
        return flagB;
    }

    public long d() {
        return flagD;
    }

    public long u() {
        return flagU;
    }

    public long x() {
        return flagX;
    }
}
