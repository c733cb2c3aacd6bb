// Stand-in for the VPN engine (a device: not rebuilt): the outcome of trying one server node.
package wb;

public final class PortCheckResult {
    public final int port;
    public final boolean success;
    /** Milliseconds from the start of the attempt until this node answered. */
    public final long duration;
    /** 1 = TCP, 2 = UDP (the numbering of the config's strategyType). */
    public final int protocol;

    public PortCheckResult(int port, boolean success, long duration, int protocol) {
        this.port = port;
        this.success = success;
        this.duration = duration;
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return "PortCheckResult(port=" + port + ", success=" + success + ", duration=" + duration + ", protocol=" + protocol + ")";
    }
}
