/*
 * Handles retry on the connection-failure screen by opening the node screen and closing this one.
 */
package app.ssb.handlers;

import android.content.Intent;
import android.view.View;

import com.cytario.space.fast.ui.ConnectFailSSBActivity;
import com.cytario.space.fast.ui.NodeSSBActivity;

import support.Checks;

public final class ConnectFailRetryClickListener implements View.OnClickListener {
    public final ConnectFailSSBActivity activity;

    public ConnectFailRetryClickListener(ConnectFailSSBActivity connectFailSSBActivity) {
        this.activity = connectFailSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        ConnectFailSSBActivity connectFailSSBActivity = this.activity;
        int i = ConnectFailSSBActivity.DEFAULT_FLAG;
        Checks.checkParam("this$0", connectFailSSBActivity);
        Intent intent = new Intent(connectFailSSBActivity, NodeSSBActivity.class);
        // NodeSSBActivity receives the ssb_launch extra, and this listener always passes 3.
        intent.putExtra("ssb_launch", 3);
        connectFailSSBActivity.startActivity(intent);
        // Finishing after the start removes the failure screen from the back stack, so pressing
        // back from the node screen does not return to it.
        connectFailSSBActivity.finish();
    }
}
