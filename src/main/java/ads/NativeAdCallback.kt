/*
 * Listens to native ad load and click events. Load success or failure goes to the Boolean
 * callback, which does not receive the ad itself. Each click adds one to the persisted
 * "SsbNativeAdClick" counter, which AdPresenter.resetDailyClickCounts zeroes when a new day
 * starts.
 */
package ads

import util.AppLog
import app.tools.getSyncDs
import app.tools.setDs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.InnerConfig

/**
 * 原生广告回调
 */
class NativeAdCallback(
    val adPlace: String,
    val space: AdSpace,
    val config: InnerConfig,
    val callback: (Boolean) -> Unit,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The weight logged is the configured percentAdv, not a stored one.
        AppLog.logError("拉取原生广告失败，ID：$adPlace, space：$space, weight: {${config.percentAdv}}")
        AppLog.logError("错误信息为：domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")

        // 调用回调函数，将加载状态设置为 false，因为加载失败
        callback(false)
    }

    override fun onAdLoaded() {
        AppLog.logInfo("拉取原生广告成功，ID：$adPlace, space：$space, weight: {${config.percentAdv}}")

        //是直接展示还是加载出来，不在这里处理，所以这里只负责加载
        callback(true)
    }

    /**
     * Clicks are counted here, not when the ad is shown. The count starts at 0 when nothing is
     * stored.
     */
    override fun onAdClicked() {
        //点击次数记录都要在广告点击事件中进行
        val nativeAdClick: Int = SsbApp.appContext.getSyncDs("SsbNativeAdClick", 0)

        SsbApp.appContext.setDs("SsbNativeAdClick", nativeAdClick + 1)
    }
}
