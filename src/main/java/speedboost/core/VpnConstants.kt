/*
 * Holds app-wide VPN helpers: the store link used by sharing, stopping the engine service, reading
 * stored config, resetting counters, and copying a fetched config into app and ad presenter state.
 */
package speedboost.core

import android.os.RemoteException
import app.tools.getSyncDs
import app.tools.setDs
import ads.AdPresenter
import ads.AdSpace
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.SsbConfigModel
import app.vpn.service.ServiceHolder
import com.soltavan.vpnssb.core.VpnLog

object VpnConstants {

    /**
     * Built from the package name when the object is first used, then kept unchanged.
     */
    val playStoreUrl: String = "https://play.google.com/store/apps/details?id=" + SsbApp.appContext.packageName

    /**
     * What the Settings share sends: the app's store link.
     */
    @JvmField
    val SHARE_TEXT: String = playStoreUrl

    /**
     * Stops the running VPN engine; with no engine service running there is nothing to stop.
     */
    fun stopService() {
        // A RemoteException is logged and swallowed; other exceptions still reach the caller.
        try {
            ServiceHolder.service?.stopVpn(false)
        } catch (e: RemoteException) {
            VpnLog.logException(null, e)
        }
    }

    /**
     * global_config
     */
    fun loadGlobalConfig(): String =
        SsbApp.appContext.getSyncDs<String>(
            "ssb_global_config",
            ""
        )


    /**
     * 重置 计数相关
     */
    fun resetConnectCounters() {
        SsbApp.appContext.setDs<Long>(
            "ssb_count_connect_time",
            0
        )
        SsbApp.appContext.setDs(
            "ssb_count_connect_second",
            0
        )
    }


    /**
     * Safe to call again with a new model, because the queue and the switch count are reset before
     * the loop fills them.
     */
    fun applyConfig(ssbConfigModel: SsbConfigModel) {
        // 连接指引开关
        SsbApp.autoConnect = ssbConfigModel.guidancepop
        SsbApp.firstRun = ssbConfigModel.blackList
        // 插屏最大点击次数
        AdPresenter.maxInterstitialClicks = ssbConfigModel.intClick
        ssbConfigModel.navClick
        AdPresenter.isAdShowing = ssbConfigModel.adExtra
        ssbConfigModel.newNav
        AdPresenter.requestCount = ssbConfigModel.adLoadTime
        AdPresenter.retryCount = 0
        // 缓存广告可请求的广告队列
        AdPresenter.pendingQueue.clear()

        // A null list skips the loop; valueOf throws IllegalArgumentException for a localAd with
        // no matching AdSpace constant.
        ssbConfigModel.outerAds?.forEach { ads ->
            AdPresenter.adConfigs.put(AdSpace.valueOf(ads.localAd), ads)
            if (ads.localAd == "shome") {
                val innerConfig = ads.innerConfig
                if (!innerConfig.isNullOrEmpty()) {
                    innerConfig[0].adForm == "nav"
                }
            }
            if (ads.localAd == "sreport") {
                val innerConfig = ads.innerConfig
                if (!innerConfig.isNullOrEmpty()) {
                    // Only the first inner entry decides the flag; a null or empty list keeps the
                    // previous value.
                    AdPresenter.isAdLoading = innerConfig[0].adForm == "nav"
                }
            }
            if (ads.localAd == "sstart") {
                // The contains checks keep at most one "open" and one "int", so inner forms int,
                // open, int give the queue [int, open].
                ads.innerConfig?.forEach { inner ->
                    if (inner.adForm == "open" && !AdPresenter.pendingQueue.contains("open")) {
                        AdPresenter.pendingQueue.add("open")
                    }
                    if (inner.adForm == "int" && !AdPresenter.pendingQueue.contains("int")) {
                        AdPresenter.pendingQueue.add("int")
                    }
                }
            }
            // 当前广告开关
            if (ads.localAd == "sstart" || ads.localAd == "sfinish" || ads.localAd == "slocation") {
                if (ads.openSwitch) {
                    // For example, sstart and sfinish switched on with slocation off leave
                    // retryCount at 2.
                    AdPresenter.retryCount++
                }
            }
        }
    }
}
