/*
 * On a click on the node screen's control, passes the server entry currently held in
 * VpnConnector.serverList to onServerClicked.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.http.model.GratisList;
import com.cytario.space.fast.ui.NodeSSBActivity;

import support.Checks;
import app.vpn.VpnConnector;

public final class NodeLoadClickListener implements View.OnClickListener {
    public final NodeSSBActivity activity;

    public NodeLoadClickListener(NodeSSBActivity nodeSSBActivity) {
        this.activity = nodeSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        NodeSSBActivity nodeSSBActivity = this.activity;
        int i = NodeSSBActivity.defaultCode;
        Checks.checkParam("this$0", nodeSSBActivity);
        GratisList value = VpnConnector.serverList.getValue();
        // A click while serverList holds no value is ignored, so onServerClicked never receives
        // null from here.
        if (value != null) {
            nodeSSBActivity.onServerClicked(value);
        }
    }
}
