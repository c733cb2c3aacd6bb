/*
 * Opens the privacy policy page from the about screen in whichever app the user picks from a
 * chooser.
 */
package app.ssb.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cytario.space.fast.ui.AboutSSBActivity;

import support.Checks;

public final class OpenAboutPrivacyClickListener implements View.OnClickListener {
    public final AboutSSBActivity activity;

    public OpenAboutPrivacyClickListener(AboutSSBActivity aboutSSBActivity) {
        this.activity = aboutSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutSSBActivity aboutSSBActivity = this.activity;
        int i = AboutSSBActivity.DEFAULT_FLAG;
        Checks.checkParam("this$0", aboutSSBActivity);
        Uri parse = Uri.parse("https://app-policy.example/privacy.html");
        // Wrapping the ACTION_VIEW intent in a chooser with an empty title makes the system ask
        // which app should open the page.
        Intent createChooser = Intent.createChooser(new Intent(Intent.ACTION_VIEW, parse), "");
        // FLAG_ACTIVITY_NEW_TASK starts the chooser in its own task, and
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        aboutSSBActivity.startActivity(createChooser);
    }
}
