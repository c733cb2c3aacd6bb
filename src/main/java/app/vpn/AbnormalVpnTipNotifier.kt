/*
 * Does the same toast-then-null step as AbnormalVpnTipAction, but for any FragmentActivity and a
 * plain (Int?) -> Unit callback.
 */
package app.vpn

import androidx.fragment.app.FragmentActivity
import com.cytario.space.fast.R
import util.AppLog

class AbnormalVpnTipNotifier(
    private val activity: FragmentActivity,
    private val callback: (Int?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        AppLog.toast(
            activity,
            R.string.tip_abnormal_vpn_connection_ssb
        )
        callback(null)
    }
}
