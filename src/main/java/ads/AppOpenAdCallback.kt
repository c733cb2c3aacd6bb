package ads

import adsdk.ShowError
import androidx.fragment.app.u_2
import util.AppLog

/**
 * 开屏广告状态回调
 * @param action Function1<Any?, Unit>  回调结果处理
 * @param adInfo AdInfo  广告位信息
 * @param space AdSpace
 */
class AppOpenAdCallback(private val action: (Any?) -> Unit, private val adInfo: AdInfo, private val space: AdSpace) : u_2() {

    override fun k() {
        AppLog.log("展示开屏广告，ID：${adInfo.adId}, space：${adInfo.space}")

        // 展示后删除缓存，重新加载
        loadedAds.remove(space)
        preloadAd(space)
    }

    override fun i() {
        // Dismissal and show failure both finish with null, so the caller continues either way.
        action(null)
    }

    override fun j(error: ShowError) {
        action(null)

    }

}
