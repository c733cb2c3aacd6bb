/*
 * Routes a click on the main screen's refresh control straight to MainActivity.toggleConnection on
 * the captured activity.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.ui.MainActivity;

import support.Checks;

public final class MainRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRefreshClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.defaultCode;
        Checks.checkParam("this$0", mainActivity);
        mainActivity.toggleConnection();
    }
}
