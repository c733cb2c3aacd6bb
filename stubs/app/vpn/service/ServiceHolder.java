// Stand-in for the VPN engine (a device: not rebuilt): holds the running engine service, null while
// the engine is stopped.
package app.vpn.service;

import com.soltavan.vpnssb.core.VpnCore;

public final class ServiceHolder {
    public static VpnCore service;
}
