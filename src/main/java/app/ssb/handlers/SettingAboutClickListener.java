/*
 * Opens the about screen from the settings screen with an explicit intent. The settings screen is
 * not finished, so pressing back returns to it.
 */
package app.ssb.handlers;

import android.content.Intent;
import android.view.View;

import com.cytario.space.fast.ui.AboutSSBActivity;
import com.cytario.space.fast.ui.SettingSSBActivity;

import support.Checks;

public final class SettingAboutClickListener implements View.OnClickListener {
    public final SettingSSBActivity activity;

    public SettingAboutClickListener(SettingSSBActivity settingSSBActivity) {
        this.activity = settingSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingSSBActivity settingSSBActivity = this.activity;
        int i = SettingSSBActivity.defaultCode;
        Checks.checkParam("this$0", settingSSBActivity);
        settingSSBActivity.startActivity(new Intent(settingSSBActivity, AboutSSBActivity.class));
    }
}
