// Stand-in for the VPN engine (a device: not rebuilt): one server address and port to try.
package vpnnode;

public final class ServerNode {
    /** Timeout used when the caller gives none; 0 leaves it to the engine. */
    public static final int DEFAULT_TIMEOUT = 0;

    public final String address;
    public final String port;
    public final boolean udp;
    public final String alias;
    public final int timeout;

    public ServerNode(String address, String port, boolean udp, String alias, int timeout) {
        this.address = address;
        this.port = port;
        this.udp = udp;
        this.alias = alias;
        this.timeout = timeout;
    }

    public ServerNode(String address, String port, boolean udp, String alias) {
        this(address, port, udp, alias, DEFAULT_TIMEOUT);
    }

    @Override
    public String toString() {
        return "ServerNode(address=" + address + ", port=" + port + ", udp=" + udp + ", alias=" + alias + ", timeout=" + timeout + ")";
    }
}
