package app.ssb.handlers

import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.ui.MainActivity
import speedboost.core.DialogHelper
import app.vpn.VpnConnector

internal class AdResultCallback(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(result: Int?) {
        // A non-null result shows a dialog that finishes the screen; null marks the connection
        // down.
        if (result != null) {
            DialogHelper.showWithDefaults(activity, 2) { activity.finish() }
            activity.getViewModel().dialogShown = true
        } else {
            VpnConnector.connected = false
            SsbApp.statusData.k(0)
        }
    }
}
