package app.mainthread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Holds the main-looper handler, created on first use under lock, and an executor that runs each
 * command on the main thread through it.
 */
public final class MainLooperHandler {
    public final Object lock = new Object();
    /**
     * Volatile so a handler created under lock is seen by threads reading it without the lock.
     */
    public volatile Handler handler;
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            MainThreadExecutor.getInstance().runOnMainThread(command);
        }
    };

    /**
     * A handler whose messages are not held back by sync barriers, where the platform offers one.
     */
    public static Handler createHandler(Looper looper) {
        // Handler.createAsync exists from API 28; earlier devices get an ordinary, synchronous
        // handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
