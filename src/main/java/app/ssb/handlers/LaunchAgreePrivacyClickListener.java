/*
 * Handles the agree button on the launch screen. When the agreement checkbox is ticked, it writes
 * a value under ssb_agree_privacy through DataStoreSSB, updates the binding and continues startup
 * through loadConfigAndStart. Otherwise it shows a toast asking the user to agree.
 */
package app.ssb.handlers;

import android.view.View;

import com.cytario.space.fast.ui.LaunchSSBActivity;

import app.databinding.LaunchAgreeBaseBinding;
import support.Checks;
import app.tools.DataStoreSSB;
import util.AppLog;

public final class LaunchAgreePrivacyClickListener implements View.OnClickListener {
    public final LaunchAgreeBaseBinding binding;
    public final LaunchSSBActivity activity;

    public LaunchAgreePrivacyClickListener(LaunchAgreeBaseBinding launchAgreeBaseBinding, LaunchSSBActivity launchSSBActivity) {
        this.binding = launchAgreeBaseBinding;
        this.activity = launchSSBActivity;
    }

    @Override
    public final void onClick(View view) {
        // The blocking call declares a checked exception that onClick cannot declare.
        try {
            LaunchAgreeBaseBinding launchAgreeBaseBinding = this.binding;
            LaunchSSBActivity launchSSBActivity = this.activity;
            int i = LaunchSSBActivity.DEFAULT_FLAG;
            Checks.checkParam("$this_run", launchAgreeBaseBinding);
            Checks.checkParam("this$0", launchSSBActivity);
            // Nothing is stored and startup does not go on unless the checkbox is ticked.
            if (launchAgreeBaseBinding.agreeCheckBox.isChecked()) {
                Boolean bool = Boolean.FALSE;
                Checks.checkParam("value", bool);
                // The same Boolean.FALSE is both persisted and bound with setAgreed, so the stored
                // value and the layout's value match.
                DataStoreSSB.setDs(launchSSBActivity, "ssb_agree_privacy", bool);
                launchAgreeBaseBinding.setAgreed(bool);
                launchSSBActivity.loadConfigAndStart();
                // The early return keeps the toast from showing after a successful agree.
                return;
            }
            AppLog.toast(launchSSBActivity, "Please agree to the Privacy Policy");
        } catch (Throwable thrown) {
            // The original throwable is passed on unchanged rather than wrapped, so callers see
            // its real type.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none. The
     * method never returns normally, and its RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
