/*
 * Gives the app one shared way to run work on the Android main thread. MAIN_EXECUTOR forwards
 * commands to the executor held by a lazily created singleton, and runOnMainThread posts them
 * through a handler built for the main looper on the first call. The singleton and the handler are
 * each created with a check, a lock and a second check.
 */
package app.mainthread;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor {

    /**
     * volatile so a thread that sees a non-null instance also sees its fully constructed fields.
     */
    public volatile static MainThreadExecutor instance;

    public static final Executor MAIN_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mainHandler.executor.execute(command);
        }
    };


    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public MainLooperHandler mainHandler;

    public MainThreadExecutor() {
        mainHandler = new MainLooperHandler();
    }

    // The main-looper handler is created lazily on first use.
    public void runOnMainThread(Runnable command) {
        MainLooperHandler delegate = mainHandler;
        if (delegate.handler == null) {
            synchronized (delegate.lock) {
                if (delegate.handler == null) {
                    delegate.handler = MainLooperHandler.createHandler(Looper.getMainLooper());
                }
            }
        }
        delegate.handler.post(command);
    }
}
