/*
 * RemoteException subtype with no added state, letting callers catch it separately.
 */
package com.soltavan.vpnssb.api;

import android.os.RemoteException;

public class SecurityRemoteException extends RemoteException {
    private static final long serialVersionUID = 1;
}
