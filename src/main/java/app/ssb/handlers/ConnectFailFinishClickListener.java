/*
 * Handles the finish button on the connection-failure screen by setting the shared
 * SsbApp.booleanFlow to true and then closing the screen.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.common.SsbApp;
import com.cytario.space.fast.ui.ConnectFailSSBActivity;

import support.Checks;

public final class ConnectFailFinishClickListener implements View.OnClickListener {
    public final ConnectFailSSBActivity activity;

    public ConnectFailFinishClickListener(ConnectFailSSBActivity connectFailSSBActivity) {
        this.activity = connectFailSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        ConnectFailSSBActivity connectFailSSBActivity = this.activity;
        int i = ConnectFailSSBActivity.DEFAULT_FLAG;
        Checks.checkParam("this$0", connectFailSSBActivity);
        // The flag lives on the application-wide object, so its value outlasts this screen after
        // finish.
        SsbApp.booleanFlow.setValue(Boolean.TRUE);
        connectFailSSBActivity.finish();
    }
}
