package app.customtabs;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client's callback for a custom tabs session; Proxy stands for one held by another process.
 */
public interface CustomTabsCallback extends IInterface {
    final class Proxy implements CustomTabsCallback {
        private final IBinder remote;

        /**
         * Wraps the other process's binder; asBinder hands back the same object.
         */
        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
