// Stand-in for the VPN engine (a device: not rebuilt): the result of the VPN permission/status fragment.
package zb;

public interface ResultCallback {
    void onResult(boolean success);
}
