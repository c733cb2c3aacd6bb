/*
 * Declares a Binder interface with three boolean calls, and a Stub whose nested Proxy turns each
 * call into a transaction on a remote IBinder. Each Proxy method obtains a request and a reply
 * Parcel, writes the interface token and then its arguments, and transacts with a fixed code. It
 * then rethrows any exception the remote side recorded in the reply, and reads an int that it
 * treats as the boolean result. Both Parcels are recycled in a finally block whether the call
 * succeeds or throws.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import tabsclient.ServiceCallback;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle) throws RemoteException;

    boolean newSession(ServiceCallback serviceCallback) throws RemoteException;

    boolean warmup() throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {
        public static final int INTERFACE_TRANSACTION;

        public static final class Proxy implements CustomTabsService {
            /**
             * The binder every transaction is sent to; asBinder returns it unchanged, so a Proxy
             * stands for the remote object itself.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final boolean newSession(ServiceCallback serviceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Wire order is the token, then the callback binder, sent with transaction
                    // code 3; serviceCallback must be non-null because asBinder is called on it
                    // unconditionally.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(serviceCallback.asBinder());
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int i = Stub.INTERFACE_TRANSACTION;
                    }
                    // readException must come before readInt: if the reply carries a remote
                    // exception it is thrown here and no result is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Recycling in finally returns both pooled Parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    CustomTabsCallback.Proxy proxy;
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback sends a null binder; a non-null one must actually be a
                    // CustomTabsCallback.Proxy, or the cast throws ClassCastException.
                    if (customTabsCallback != null) {
                        proxy = (CustomTabsCallback.Proxy) customTabsCallback;
                    } else {
                        proxy = null;
                    }
                    data.writeStrongBinder(proxy != null ? proxy.asBinder() : null);
                    // Each 1 marks the Parcelable after it as present; uri and bundle are
                    // dereferenced unconditionally, so both must be non-null.
                    data.writeInt(1);
                    uri.writeToParcel(data, 0);
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // A null typed list is the last argument, and the call goes out as code 4.
                    data.writeTypedList(null);
                    if (!this.remote.transact(4, data, reply, 0)) {
                        int i = Stub.INTERFACE_TRANSACTION;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // After the token, warmup sends a single long 0 and uses transaction code 2.
                    data.writeLong(0);
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int i = Stub.INTERFACE_TRANSACTION;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        static {
            INTERFACE_TRANSACTION = 0;
        }
    }
}
