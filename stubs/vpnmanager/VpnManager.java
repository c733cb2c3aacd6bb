// Stand-in for the VPN engine (a device: not rebuilt): the engine's manager, the one entry point the
// app starts the engine through and registers its state listener with.
package vpnmanager;

import com.soltavan.vpnssb.core.VpnCore;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.ServerProfile;
import vpnnode.VpnGroup;
import xb.VpnStateListener;

public final class VpnManager {
    public static final VpnManager instance = new VpnManager();

    /** Receives every state the engine reports. */
    public VpnStateListener stateListener;
    public boolean enableFirewall;

    private final Set<String> packagesToRemove = new HashSet<>();
    private final VpnCore vpnCore = new VpnCore(this);

    private VpnManager() {
    }

    /** Starts the engine with the profile and the node groups to try, in order. */
    public static void startVpn(ServerProfile profile, List<VpnGroup> groups) {
        instance.vpnCore.start(profile, groups);
    }

    public VpnCore getVpnCore() {
        return vpnCore;
    }

    /** Packages kept out of the tunnel. */
    public Set<String> getPackagesToRemove() {
        return packagesToRemove;
    }

    public void setPackagesToRemove(Set<String> packages) {
        packagesToRemove.clear();
        packagesToRemove.addAll(packages);
    }
}
