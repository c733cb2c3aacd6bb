package o7;

/**
 * Pairs of event names by index: d holds the names to look up, b the names they stand for.
 */
public final class x_2 {
    /**
     * Both are empty, so every lookup misses. Entries must stay aligned by index across d and b.
     */
    public static final String[] d = {};
    public static final String[] b = {};
}
