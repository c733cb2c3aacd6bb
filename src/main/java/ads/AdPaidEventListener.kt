/*
 * Reports an AdMob paid event to the backend, tagged with the selected VPN server's address, only
 * when the flag given at construction is true; the report runs as a background task and its
 * success and failure callbacks do nothing.
 */
package ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import app.http.AdvertisingConfig
import app.vpn.VpnConnector
import com.cytario.space.fast.http.model.AdsValuesSSbfdingsiModel
import util.AppLog

class AdPaidEventListener(
    val bState:Boolean ,
    val adUnit:String,
    place:String,
    val type:String,
):OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        if(bState){

            val currency = adValue.currencyCode as String
            val precision = adValue.precisionType
            val v = adValue.valueMicros
            val adid = this@AdPaidEventListener.adUnit
            val format  = this@AdPaidEventListener.type

            // With no server selected, the event is dropped and nothing is sent.
            VpnConnector.selectedServer.value?.let {
                val data = AdsValuesSSbfdingsiModel( it.serverAddress,adid, currency, precision, v, "admob" , report_format = format)
                AppLog.launchTask { AdvertisingConfig.adValuesSsb(data, {}, {}) }
            }
        }
    }
}
