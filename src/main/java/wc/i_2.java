package wc;

/**
 * The result of sending to a channel: a b_2 when the element was not sent, an a_2 (also a b_2) when
 * that was because the channel is closed; anything else is a success.
 */
public final class i_2 {
    public static class b_2 {
    }

    public static final class a_2 extends b_2 {
        public final Throwable cause;

        public a_2(Throwable cause) {
            this.cause = cause;
        }
    }

    /** The exception that closed the channel, or null. */
    public static Throwable a(Object result) {
        // A success gives null, and so does a b_2 that is not an a_2. An a_2 may also carry a null
        // cause.
        return result instanceof a_2 ? ((a_2) result).cause : null;
    }
}
