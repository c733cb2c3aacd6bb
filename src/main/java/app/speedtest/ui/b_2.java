package app.speedtest.ui;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.ExceptionsKt;

public final class b_2 {
    /**
     * A cancellation with the message and the cause.
     */
    public static CancellationException b(String message, Throwable cause) {
        return ExceptionsKt.CancellationException(message, cause);
    }
}
