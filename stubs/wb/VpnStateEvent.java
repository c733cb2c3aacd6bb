// Stand-in for the VPN engine (a device: not rebuilt): one state report, with the port results of the
// nodes tried when the report ends a connection attempt.
package wb;

import java.util.List;

public final class VpnStateEvent {
    public final VpnState state;
    /** One result per node tried; null for reports that try no node. */
    public final List<PortCheckResult> portResults;

    public VpnStateEvent(VpnState state, List<PortCheckResult> portResults) {
        this.state = state;
        this.portResults = portResults;
    }
}
