package runtime;

/**
 * Job completion states: PENDING while completion waits for children; a boxed state is unwrapped
 * to the value it holds.
 */
public final class CompletionStates {
    /**
     * Matched by identity. The toString only names it in logs.
     */
    public static final Object PENDING = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    /** A state that could be mistaken for another state, kept in a box. */
    public static final class Boxed {
        public final Object state;

        public Boxed(Object state) {
            this.state = state;
        }
    }

    public static Object unwrap(Object state) {
        // Only one level is unwrapped, so a Boxed inside a Boxed comes back as the inner Boxed.
        return state instanceof Boxed ? ((Boxed) state).state : state;
    }
}
