// Stand-in for the VPN engine (a device: not rebuilt): a group of nodes sharing one login.
package vpnnode;

import java.util.List;

public final class VpnGroup {
    public final String name;
    public final String password;
    public final List<ServerNode> nodes;

    public VpnGroup(String name, String password, List<ServerNode> nodes) {
        this.name = name;
        this.password = password;
        this.nodes = nodes;
    }

    @Override
    public String toString() {
        // The password is left out of logs.
        return "VpnGroup(name=" + name + ", nodes=" + nodes + ")";
    }
}
