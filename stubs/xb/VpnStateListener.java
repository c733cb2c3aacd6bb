// Stand-in for the VPN engine (a device: not rebuilt): the listener the engine reports its states to.
package xb;

import wb.VpnStateEvent;

public interface VpnStateListener {
    void onState(VpnStateEvent event);
}
