package intrinsics;

public final class SuspendMarkers {
    /** Returned by a suspending call that did suspend; its result comes later through the continuation. */
    public static final Object COROUTINE_SUSPENDED = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };
}
