/*
 * Shows the abnormal VPN connection tip as a toast on the given MainActivity, then reports null to
 * the AdResultCallback, as a no-argument function.
 */
package app.vpn

import app.ssb.handlers.AdResultCallback
import com.cytario.space.fast.R
import com.cytario.space.fast.ui.MainActivity
import util.AppLog

class AbnormalVpnTipAction(
    private val activity: MainActivity,
    private val callback: AdResultCallback
) : () -> Unit {
    override fun invoke() {
        AppLog.toast(
            activity,
            R.string.tip_abnormal_vpn_connection_ssb
        )
        callback(null)
    }
}
