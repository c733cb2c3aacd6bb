/*
 * Handles a server-list result for an index. A null list shows the abnormal VPN tip and reports
 * null. Any other list, even an empty one, goes to VpnConnector.connect with an
 * AbnormalVpnTipNotifier as its no-argument function.
 */
package app.vpn

import app.ssb.handlers.AdResultCallback
import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.GratisList
import com.cytario.space.fast.ui.MainActivity
import util.AppLog

class ServerListCallback(
    private val index: Int,
    private val activity: MainActivity,
    private val callback: AdResultCallback
) : Function1<List<GratisList>?, Unit> {
    override fun invoke(serverList: List<GratisList>?) {
        if (serverList == null) {
            AppLog.toast(
                activity,
                R.string.tip_abnormal_vpn_connection_ssb
            )
            callback(null)
        } else {
            VpnConnector.connect(
                activity,
                index,
                AbnormalVpnTipNotifier(activity, callback)
            )
        }
    }
}
