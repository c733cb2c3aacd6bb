/*
 * Reacts to an ad result: a non-null value shows dialog 2, whose positive action closes the
 * activity, while null marks the VPN disconnected and posts status 0.
 */
package app.ssb.handlers

import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.ui.MainActivity
import speedboost.core.DialogHelper
import app.vpn.VpnConnector

class AdResultCallback(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(result: Int?) {
        if (result != null) {
            DialogHelper.show(activity, 2, onPositive = { activity.finish() })
            activity.viewModel.skipNextFocus = true
        } else {
            VpnConnector.connected = false
            SsbApp.statusData.postValue(0)
        }
    }
}
