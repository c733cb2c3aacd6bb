// Stand-in for the VPN engine (a device: not rebuilt): where the app registers the engine core.
package com.soltavan.vpnssb.core;

public final class VpnCoreRegistry {
    public static VpnCore core;

    public static void register(VpnCore vpnCore) {
        core = vpnCore;
        // Like an engine that tells a newly registered client its state: nothing runs yet.
        vpnCore.reportCurrentState();
    }
}
