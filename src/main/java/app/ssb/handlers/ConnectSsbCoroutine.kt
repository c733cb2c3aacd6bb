/*
 * Shows a VPN status fragment, and once it reports true, checks the network and SIM country before
 * starting a VPN connection. Every outcome ends in an AdResultCallback. Nothing runs until the
 * fragment calls back, and a false report does nothing.
 */
package app.ssb.handlers

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.ui.MainActivity
import app.vpn.AbnormalVpnTipAction
import app.vpn.BooleanCallbackAdapter
import app.vpn.ServerListCallback
import app.vpn.VpnConnector
import util.AppLog
import vpnkit.VpnStatusFragment

internal fun ConnectSsb(activity: MainActivity) {
    val listener = BooleanCallbackAdapter { isConnected ->
        if (isConnected) {
            val callback = AdResultCallback(activity)
            val connectivityManager = SsbApp.appContext.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // With no active, connected network, it shows a toast and passes null to the callback
            // instead of connecting.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
                AppLog.toast(activity, R.string.tip_network_not_connected_ssb)
                callback(null)
            } else {
                val tel = SsbApp.appContext.getSystemService("phone") as TelephonyManager
                val countryCode = tel.simCountryIso.uppercase()
                // A SIM country of CN skips connecting and passes 0 to the callback.
                if (countryCode == "CN") {
                    callback(0)
                } else {
                    // Retries restart from zero. When the server list has to be loaded, the
                    // follow-up goes to ServerListCallback with the same index 0 and callback.
                    VpnConnector.retryCount = 0
                    // Connect directly when the server list is already loaded, otherwise load it first
                    if (VpnConnector.serverList.value != null) {
                        VpnConnector.connect(activity, 0, AbnormalVpnTipAction(activity, callback))
                    } else {
                        VpnConnector.loadVpsList(activity, ServerListCallback(0, activity, callback))
                    }
                }
            }
        }
    }


    // The listener is set before the fragment is added into the activity's content view, so its
    // report always has a receiver.
    val dialog = VpnStatusFragment().apply { callback = listener }
    activity.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, dialog)
        .commit()
}
