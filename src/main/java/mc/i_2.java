package mc;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;

import support.Utils;

public final class i_2 {
    /**
     * Cancels the scope's job with the exception as the cause.
     */
    public static void d(CoroutineScope scope, CancellationException exception) {
        Utils.INSTANCE.cancelScope(scope, exception);
    }
}
