/*
 * On a click on the main screen's start control, passes the activity to
 * VpnConnector.checkAndConnect together with an OpenSettingSsbAction built on that same activity.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.ui.MainActivity;

import support.Checks;
import app.vpn.VpnConnector;

public final class MainStartClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStartClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.defaultCode;
        Checks.checkParam("this$0", mainActivity);
        int state = VpnConnector.vpnState;
        // This is the only difference from the stop listener, which passes OpenPlaceSsbAction
        // instead.
        VpnConnector.checkAndConnect(mainActivity, new OpenSettingSsbAction(mainActivity));
    }
}
