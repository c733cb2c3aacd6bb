package safety;

/**
 * The crash shield (y4.a_2) under the names AnalyticsObserver calls.
 */
public final class CrashGuard {
    public static boolean isCrashing(Object o) {
        return y4.a_2.b(o);
    }

    public static void handle(Object o, Throwable t) {
        // After this, isCrashing(o) returns true for o.
        y4.a_2.a(o, t);
    }
}
