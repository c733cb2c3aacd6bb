// Stand-in for the VPN engine (a device: not rebuilt): the engine core. It builds no tunnel; it takes
// the first node offered and reports the states a real core would, on the main looper.
package com.soltavan.vpnssb.core;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.vpn.service.ServiceHolder;
import model.ServerProfile;
import vpnmanager.VpnManager;
import vpnnode.ServerNode;
import vpnnode.VpnGroup;
import wb.PortCheckResult;
import wb.VpnState;
import wb.VpnStateEvent;
import xb.VpnStateListener;

public final class VpnCore {
    private final VpnManager manager;

    public VpnCore(VpnManager manager) {
        this.manager = manager;
    }

    /**
     * Reports CONNECTING, then CONNECTED with the node that answered, or FAILED when no node is offered
     * (after which the engine is idle again: DISCONNECTED).
     */
    public void start(ServerProfile profile, List<VpnGroup> groups) {
        long startedAt = SystemClock.elapsedRealtime();
        VpnStateEvent connecting = new VpnStateEvent(VpnState.CONNECTING, null);
        List<PortCheckResult> results = new ArrayList<>();
        ServerNode node = firstNode(groups);
        if (node == null) {
            report(connecting, new VpnStateEvent(VpnState.FAILED, results), new VpnStateEvent(VpnState.DISCONNECTED, null));
            return;
        }
        ServiceHolder.service = this;
        // The first node tried answers; the protocol uses the config's numbering (1 TCP, 2 UDP).
        results.add(new PortCheckResult(Integer.parseInt(node.port), true,
                SystemClock.elapsedRealtime() - startedAt, node.udp ? 2 : 1));
        report(connecting, new VpnStateEvent(VpnState.CONNECTED, results));
    }

    /** Reports DISCONNECTING, then DISCONNECTED. */
    public void stopVpn(boolean replaceConnection) throws RemoteException {
        ServiceHolder.service = null;
        report(new VpnStateEvent(VpnState.DISCONNECTING, null), new VpnStateEvent(VpnState.DISCONNECTED, null));
    }

    /** Reports the idle state of an engine that has not been started. */
    void reportCurrentState() {
        report(new VpnStateEvent(VpnState.DISCONNECTED, null));
    }

    private static ServerNode firstNode(List<VpnGroup> groups) {
        for (VpnGroup group : groups) {
            if (!group.nodes.isEmpty()) {
                return group.nodes.get(0);
            }
        }
        return null;
    }

    /** Delivers the events in turn on the main looper, each one posted after the previous one was delivered. */
    private void report(VpnStateEvent... events) {
        new Handler(Looper.getMainLooper()).post(() -> {
            VpnStateListener listener = manager.stateListener;
            if (listener != null) {
                listener.onState(events[0]);
            }
            if (events.length > 1) {
                report(Arrays.copyOfRange(events, 1, events.length));
            }
        });
    }
}
