// Stand-in for the VPN engine (a device: not rebuilt): the engine's cache, cleared before each start.
package vpnkit;

import java.util.ArrayList;
import java.util.List;

public final class VpnCache {
    public static final List<String> items = new ArrayList<>();
}
