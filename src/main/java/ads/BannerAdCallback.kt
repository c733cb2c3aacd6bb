package ads

import androidx.appcompat.widget.o
import app.log.AppLog
import app.prefs.getData
import app.prefs.putData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.cytario.space.fast.common.SsbApp

class BannerAdCallback(
    val callback: (Boolean) -> Unit
) : AdListener() {
    /**
     * The space is always sreport; banners are only used for that space in showAd.
     */
    val space = AdSpace.sreport

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppLog.logError("拉取横幅广告失败，ID：${o.b}, space：$space")
        AppLog.logError("错误信息为：domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")

        callback(false)
    }

    override fun onAdLoaded() {
        AppLog.logInfo("拉取横幅广告成功，ID：${o.b}, space：$space")

        callback(true)
    }

    /**
     * The banner click count is kept under its own key, apart from the native and interstitial
     * counts, and the same daily reset clears it.
     */
    override fun onAdClicked() {
        val bannerAdClick: Int = SsbApp.mContext.getData(0, "SsbBannerAdClick")

        SsbApp.mContext.putData(bannerAdClick + 1, "SsbBannerAdClick")
    }
}
