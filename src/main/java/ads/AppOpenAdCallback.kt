/*
 * Full-screen callbacks for an app-open ad: once it shows, its space's cached ad is removed and a
 * new one preloaded, and dismissal or a failure to show hands null to the caller's action.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import util.AppLog

/**
 * 开屏广告状态回调
 * @param action Function1<Any?, Unit>  回调结果处理
 * @param adInfo AdInfo  广告位信息
 * @param space AdSpace
 */
class AppOpenAdCallback(private val action: (Any?) -> Unit, private val adInfo: VpnStore, private val space: AdSpace) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppLog.log("展示开屏广告，ID：${adInfo.adId}, space：${adInfo.space}")

        // 展示后删除缓存，重新加载
        AdPresenter.loadedAds.remove(space)
        AdPresenter.preloadAd(space)
    }

    override fun onAdDismissedFullScreenContent() {
        action(null)
    }

    /**
     * A failed show takes the same path as dismissal, so the action cannot tell them apart.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        action(null)

    }

}
