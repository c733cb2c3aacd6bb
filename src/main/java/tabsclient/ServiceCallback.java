package tabsclient;

import android.os.IInterface;

/**
 * The client's callback for a custom tabs session, sent to the service as a binder.
 */
public interface ServiceCallback extends IInterface {
}
