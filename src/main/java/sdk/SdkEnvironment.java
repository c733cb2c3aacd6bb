package sdk;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The SDK's environment: the executor its background work runs on.
 */
public final class SdkEnvironment {
    public static final SdkEnvironment INSTANCE = new SdkEnvironment();

    private SdkEnvironment() {
    }

    public static Executor getExecutor() {
        // The shared AsyncTask pool, so this work shares threads with every other AsyncTask user.
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
