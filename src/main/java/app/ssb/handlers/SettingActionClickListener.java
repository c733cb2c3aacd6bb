/*
 * Shows dialog type 5 through DialogHelper on the settings screen, passing a RatingCallback bound
 * to the same activity.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.ui.SettingSSBActivity;

import speedboost.core.DialogHelper;
import support.Checks;

public final class SettingActionClickListener implements View.OnClickListener {
    public final SettingSSBActivity activity;

    public SettingActionClickListener(SettingSSBActivity settingSSBActivity) {
        this.activity = settingSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingSSBActivity settingSSBActivity = this.activity;
        int i = SettingSSBActivity.defaultCode;
        Checks.checkParam("this$0", settingSSBActivity);
        // Between the type and the callback, this call passes three nulls and false.
        DialogHelper.show(settingSSBActivity, 5, null, null, null, false, new RatingCallback(settingSSBActivity));
    }
}
