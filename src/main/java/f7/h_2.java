package f7;

import kotlin.ExceptionsKt;

public final class h_2 {
    /**
     * Adds exception to the exceptions suppressed in delivering cause.
     */
    public static void Y(Throwable cause, Throwable exception) {
        ExceptionsKt.addSuppressed(cause, exception);
    }
}
