// Stand-in for the VPN engine (a device: not rebuilt): the engine's connection states.
package wb;

public enum VpnState {
    DISCONNECTED,
    CONNECTING,
    DISCONNECTING,
    CONNECTED,
    FAILED,
    TIMEOUT
}
