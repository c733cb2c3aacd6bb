/*
 * Shares VpnConstants.SHARE_TEXT as plain text from the settings screen through the system share
 * chooser.
 */
package app.ssb.handlers;

import android.content.Intent;
import android.view.View;

import com.cytario.space.fast.ui.SettingSSBActivity;

import speedboost.core.VpnConstants;
import support.Checks;

public final class SettingShareClickListener implements View.OnClickListener {
    public final SettingSSBActivity activity;

    public SettingShareClickListener(SettingSSBActivity settingSSBActivity) {
        this.activity = settingSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingSSBActivity settingSSBActivity = this.activity;
        int i = SettingSSBActivity.defaultCode;
        Checks.checkParam("this$0", settingSSBActivity);
        String str = VpnConstants.SHARE_TEXT;
        Checks.checkParam("content", str);
        Intent intent = new Intent();
        // ACTION_SEND combined with the text/plain type limits the choices to apps that accept
        // plain text, and EXTRA_TEXT carries the message.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, str);
        intent.setType("text/plain");
        // The chooser is titled share, and it appears even when one app is set as the default for
        // sending text.
        Intent createChooser = Intent.createChooser(intent, "share");
        // These are the same flags as the about screen's privacy link: the chooser gets a separate
        // task that is kept out of recents.
        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        settingSSBActivity.startActivity(createChooser);
    }
}
