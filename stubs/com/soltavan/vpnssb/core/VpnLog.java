// Stand-in for the VPN engine (a device: not rebuilt): the engine's log.
package com.soltavan.vpnssb.core;

import android.util.Log;

public final class VpnLog {
    private static final String TAG = "VPN_Log";

    public static void logException(String context, Throwable e) {
        Log.e(TAG, context != null ? context : "exception", e);
    }
}
