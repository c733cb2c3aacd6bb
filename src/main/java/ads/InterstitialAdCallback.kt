/*
 * Full-screen callbacks for an interstitial ad: once it shows, its space's cached ad is replaced
 * by a fresh preload, dismissal or a failed show passes null to the action, and each click raises
 * a stored counter.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.cytario.space.fast.common.SsbApp
import app.tools.DataStoreSSB
import util.AppLog

/**
 * 插页广告状态回调
 * @param action Unit  回调结果
 * @param adInfo AdInfo  广告位id
 * @param space AdSpace  广告空间
 */
class InterstitialAdCallback(private val action: (Any?) -> Unit, private val adInfo: VpnStore, private val space: AdSpace) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppLog.log("展示插页广告，ID：${adInfo.adId}, space：${adInfo.space}")

        // 展示后删除缓存，重新加载
        AdPresenter.loadedAds.remove(space)
        AdPresenter.preloadAd(space)
    }

    override fun onAdDismissedFullScreenContent() {
        action(null)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        action(null)
    }


    override fun onAdClicked() {
        // The count is stored under SsbInterstitialAdClick and starts at 0 when absent; a stored 3
        // becomes 4.
        var count =DataStoreSSB.getSyncDs(SsbApp.appContext, "SsbInterstitialAdClick", 0) as Int
        count ++
        DataStoreSSB.setDs(SsbApp.appContext, "SsbInterstitialAdClick", count)
    }

}
