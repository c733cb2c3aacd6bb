/*
 * Listens to banner ad events for the sreport slot. Load results go to the Boolean callback, and
 * each click adds one to the persisted "SsbBannerAdClick" counter, which
 * AdPresenter.resetDailyClickCounts zeroes when a new day starts.
 */
package ads

import util.AppLog
import app.tools.getSyncDs
import app.tools.setDs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.cytario.space.fast.common.SsbApp

class BannerAdCallback(
    val callback: (Boolean) -> Unit
) : AdListener() {
    val space = AdSpace.sreport

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The logged id is read from BannerAdHolder, not passed in.
        AppLog.logError("拉取横幅广告失败，ID：${BannerAdHolder.adUnitId}, space：$space")
        AppLog.logError("错误信息为：domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")

        callback(false)
    }

    override fun onAdLoaded() {
        AppLog.logInfo("拉取横幅广告成功，ID：${BannerAdHolder.adUnitId}, space：$space")

        callback(true)
    }

    override fun onAdClicked() {
        // The count starts at 0 when nothing is stored; it is read and then written back one
        // higher.
        val bannerAdClick: Int = SsbApp.appContext.getSyncDs("SsbBannerAdClick", 0)

        SsbApp.appContext.setDs("SsbBannerAdClick", bannerAdClick + 1)
    }
}
