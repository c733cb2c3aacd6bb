// Stand-in for the VPN engine (a device: not rebuilt): a VPN profile, as read from an .ovpn file by
// com.soltavan.vpnssb.core.ConfigParser.
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    /** The profile's `remote` entries, in file order. */
    public final List<Remote> remotes = new ArrayList<>();
    /** When true, the packages in blackList are kept out of the tunnel. */
    public boolean useCustomBlackList;
    public final List<String> blackList = new ArrayList<>();

    public static final class Remote implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String host;
        public final int port;
        public final boolean udp;

        public Remote(String host, int port, boolean udp) {
            this.host = host;
            this.port = port;
            this.udp = udp;
        }
    }
}
