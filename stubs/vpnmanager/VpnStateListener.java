// Stand-in for the VPN engine (a device: not rebuilt): hands the permission result for a started
// engine back to the manager; a refused permission stops the engine.
package vpnmanager;

import android.content.Context;
import android.os.RemoteException;

import com.soltavan.vpnssb.core.VpnLog;

import zb.ResultCallback;

public final class VpnStateListener implements ResultCallback {
    private final VpnManager manager;

    public VpnStateListener(VpnManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            try {
                manager.getVpnCore().stopVpn(false);
            } catch (RemoteException e) {
                VpnLog.logException(null, e);
            }
        }
    }
}
