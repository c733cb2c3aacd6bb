package androidx.activity;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class l_2 {
    /**
     * Closes the resource after a use that threw cause (or null); a close failure is added to cause
     * as suppressed instead of replacing it.
     */
    public static void j(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
