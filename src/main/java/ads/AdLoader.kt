/*
 * Loads AdMob interstitial and app-open ads for a given AdSpace and, on success, stores each ad in
 * AdPresenter.loadedAds under that space, replacing any earlier entry for it. Both loaders build
 * the ad unit id the same way and report the outcome only through a Boolean callback. Showing the
 * ad is left to AdPresenter.showAd. The interstitial loader first refreshes the daily click
 * counters, then refuses to load once today's stored interstitial click count has reached
 * AdPresenter.maxInterstitialClicks.
 */
package ads

import util.AppLog
import app.tools.getSyncDs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.InnerConfig

/**
 * Keeps no state of its own; every result goes through the callbacks and AdPresenter's shared map.
 */
object SsbAdsLoader {
    /**
     * 加载插页广告
     */
    fun loadInterstitialAd(
        space: AdSpace,
        adResp: InnerConfig,
        callback: (success: Boolean) -> Unit
    ) {
        //先进行点击次数判断
        AdPresenter.run { resetDailyClickCounts() }
        // At 2 or more interstitial clicks today (with the default limit), no load is started and
        // the callback reports failure, so callers move on.
        if (SsbApp.appContext.getSyncDs(
                "SsbInterstitialAdClick",
                0
            ) >= AdPresenter.run { maxInterstitialClicks }) {
            // The counter compared above is read only after resetDailyClickCounts has run, so
            // clicks counted on an earlier day are already zeroed and cannot block today's loads.
            AppLog.logError("插页广告当天点击次数已超过限制，不在拉取广告  广告位为：${space.name}")
            callback.invoke(false)
            return
        }
        // The unit id is the admobIdP string resource followed directly by ad_place, with no
        // separator: a prefix "A" and a place "B" give "AB".
        val adUnit = SsbApp.appContext.getString(R.string.admobIdP) + adResp.ad_place
        AppLog.logInfo("开始拉取插页广告，ID：$adUnit, space：$space, weight: {${adResp.percentAdv}}")
        // Loading is asynchronous, so loadInterstitialAd returns before either override runs;
        // callers must act only inside the callback.
        InterstitialAd.load(
            SsbApp.appContext, adUnit, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AppLog.logError("拉取插页广告失败，ID：$adUnit, space：$space, weight: {${adResp.percentAdv}}")
                    AppLog.logError("错误信息为：domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")
                    callback.invoke(false)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    AppLog.logInfo("拉取插页广告成功，ID：$adUnit, space：$space, weight: {${adResp.percentAdv}}")
                    AdPresenter.run {
                        // For sfinish while SsbApp.statusData.value is 2, the stored weight is
                        // percentAdv plus 2, so 5 becomes 7 and wins more weight comparisons in
                        // showAd. In every other case percentAdv is stored unchanged, and the
                        // timestamp records the load time.
                        loadedAds[space] = VpnStore(
                            adUnit,
                            if (
                                space == AdSpace.sfinish && SsbApp.statusData.value == 2
                            ) (adResp.percentAdv + 2) else
                                adResp.percentAdv,
                            space.name,
                            adResp.adForm,
                            ad,
                            System.currentTimeMillis(),
                        )
                    }
                    // True is reported only after the store is in loadedAds, so the caller can go
                    // straight to showAd.
                    callback.invoke(true)
                }
            }
        )
    }

    /**
     * 加载开屏广告
     */
    fun loadAppOpenAd(
        space: AdSpace,
        adResp: InnerConfig,
        callback: (success: Boolean) -> Unit
    ) {
        // Uses the same id rule as the interstitial loader, but no click limit is checked for
        // app-open ads.
        val adUnit = SsbApp.appContext.getString(R.string.admobIdP) + adResp.ad_place
        AppLog.logInfo("开始拉取开屏广告，ID：$adUnit, space：$space, weight: {${adResp.percentAdv}}")
        AppOpenAd.load(
            SsbApp.appContext, adUnit, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AppLog.logError("拉取开屏广告失败，ID：$adUnit, space：$space, weight: {${adResp.percentAdv}}")
                    AppLog.logError("错误信息为：domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}")
                    callback.invoke(false)
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    AppLog.logInfo("拉取开屏广告成功，ID：$adUnit, space：$space, weight: {${adResp.percentAdv}}")
                    AdPresenter.run {
                        // The weight is stored without the sfinish increase. adForm comes from the
                        // config, and showAd casts the ad by adForm, so the config must say "open"
                        // for this AppOpenAd to be cast correctly.
                        loadedAds[space] = VpnStore(
                            adUnit,
                            adResp.percentAdv,
                            space.name,
                            adResp.adForm,
                            ad,
                            System.currentTimeMillis(),
                        )
                    }
                    callback.invoke(true)
                }
            }
        )
    }
}
