package ads

import android.app.Activity
import android.widget.FrameLayout
import app.tools.getSyncDs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.cytario.space.fast.R
import util.AppLog

/**
 * The banner of the report space: the result screens load it into their banner container, and
 * [BannerAdDisplayer] shows the loaded view.
 */
object BannerAdHolder {
    // The banner view of the last load.
    var bannerView: AdView? = null

    // The banner's ad unit id.
    var adUnitId = ""

    /**
     * Loads a banner when the report space is on and its first form is "ban", unless today's
     * banner clicks reached the limit; once loaded it is shown in [container].
     */
    fun loadBanner(activity: Activity, container: FrameLayout) {
        val outerAds = AdPresenter.adConfigs[AdSpace.sreport] ?: return
        if (!outerAds.openSwitch || outerAds.innerConfig.isEmpty() || outerAds.innerConfig[0].adForm != "ban") return
        // Resets the daily counts before today's banner clicks are read.
        AdPresenter.resetDailyClickCounts()
        // Banner clicks are checked against the interstitial click limit.
        if (activity.getSyncDs("SsbBannerAdClick", 0) >= AdPresenter.maxInterstitialClicks) {
            AppLog.logError("横幅广告当天点击次数已超过限制，不在拉取广告  广告位为：${AdSpace.sreport.name}")
            return
        }
        adUnitId = activity.getString(R.string.admobIdP) + outerAds.innerConfig[0].ad_place
        AppLog.logInfo("开始拉取横幅广告，ID：$adUnitId, space：${AdSpace.sreport}")
        // Each load replaces the previous view; the listener shows it in container once loaded.
        bannerView = AdView(activity).apply {
            setAdSize(AdSize.BANNER)
            // Qualified because inside apply a bare adUnitId would mean the AdView's own, still
            // unset, property.
            setAdUnitId(BannerAdHolder.adUnitId)
            adListener = BannerAdCallback(BannerAdDisplayer(container, outerAds))
            loadAd(AdRequest.Builder().build())
        }
    }
}
