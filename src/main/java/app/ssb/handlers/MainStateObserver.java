/*
 * Reacts to each integer state published for the main screen. State 0 clears pendingFlag if it is
 * set; otherwise it turns a set viewModel.wasConnecting into state 4 on SsbApp.statusData, or else
 * opens result 0. State 1 sets VpnConnector.allowConnect. State 2 binds the connected view, first
 * going through an ad step when AdPresenter.requestCount is positive. States 4 and 5 set
 * pendingFlag and open result 2. Any other value, including null, does nothing beyond the dialog
 * check.
 */
package app.ssb.handlers;

import androidx.lifecycle.Observer;

import com.cytario.space.fast.common.SsbApp;
import com.cytario.space.fast.ui.MainActivity;

import ads.AdFinishContinuation;
import ads.AdPresenter;
import ads.AdSpace;
import speedboost.core.DialogHelper;
import kotlin.jvm.internal.Ref.BooleanRef;
import support.Checks;
import util.AppLog;
import app.vpn.VpnConnector;

public final class MainStateObserver implements Observer {
    public final MainActivity activity;

    public MainStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Integer num = (Integer) obj;
        Checks.checkParam("this$0", mainActivity);
        // Any state except 1 while dialog type 3 shows dismisses that dialog.
        if ((num == null || num.intValue() != 1) && DialogHelper.dialogType == 3) {
            DismissDialogCoroutineKt.dismissDialog();
        }
        // The nested checks treat null like any unmatched value, so a null state reaches the final
        // return with no effect.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    boolean endState = true;
                    if (num == null || num.intValue() != 4) {
                        if (num == null || num.intValue() != 5) {
                            endState = false;
                        }
                    }
                    if (endState) {
                        // Setting pendingFlag before navigating means the next 0 state only clears
                        // the flag instead of opening result 0.
                        mainActivity.pendingFlag = true;
                        mainActivity.navigateToResult(2);
                        return;
                    }
                    return;
                }
                BindConnectedViewAction callback = new BindConnectedViewAction(mainActivity);
                // With a positive request count, the finish ad space is preloaded, and the report
                // space as well while an ad is loading. The callback is then handed to
                // AdFinishContinuation rather than being invoked here.
                if (AdPresenter.requestCount > 0) {
                    AdPresenter.preloadAd(AdSpace.sfinish);
                    if (AdPresenter.isAdLoading) {
                        AdPresenter.preloadAd(AdSpace.sreport);
                    }
                    BooleanRef booleanRef = new BooleanRef();
                    booleanRef.element = true;
                    new AdFinishContinuation(booleanRef, callback).start();
                    return;
                }
                callback.invoke();
            } else {
                VpnConnector.allowConnect = true;
            }
        } else if (mainActivity.pendingFlag) {
            mainActivity.pendingFlag = false;
        } else if (mainActivity.getViewModel().wasConnecting) {
            // wasConnecting is cleared before publishing 4, so a later 0 state falls through to
            // the final branch instead.
            mainActivity.getViewModel().wasConnecting = false;
            SsbApp.statusData.setValue(4);
        } else {
            mainActivity.navigateToResult(0);
        }
    }
}
