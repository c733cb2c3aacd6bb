/*
 * On a click on the main screen's stop control, calls VpnConnector.checkAndConnect with the
 * activity and an OpenPlaceSsbAction. It matches MainStartClickListener apart from that callback.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.ui.MainActivity;

import support.Checks;
import app.vpn.VpnConnector;

public final class MainStopClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStopClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.defaultCode;
        Checks.checkParam("this$0", mainActivity);
        int state = VpnConnector.vpnState;
        VpnConnector.checkAndConnect(mainActivity, new OpenPlaceSsbAction(mainActivity));
    }
}
