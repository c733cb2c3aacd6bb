package ads

import adsdk.ShowError
import androidx.fragment.app.u_2
import com.cytario.space.fast.common.SsbApp
import prefs.PrefStore
import util.AppLog

/**
 * 插页广告状态回调
 * @param action Unit  回调结果
 * @param adInfo AdInfo  广告位id
 * @param space AdSpace  广告空间
 */
class InterstitialAdCallback(private val action: (Any?) -> Unit, private val adInfo: AdInfo, private val space: AdSpace) : u_2() {

    override fun k() {
        AppLog.log("展示插页广告，ID：${adInfo.adId}, space：${adInfo.space}")

        // 展示后删除缓存，重新加载
        loadedAds.remove(space)
        preloadAd(space)
    }

    override fun i() {
        action(null)
    }

    override fun j(error: ShowError) {
        action(null)
    }


    override fun h() {
        // Click counter stored in preferences, defaulting to 0; the read and write are separate,
        // so concurrent clicks could overwrite each other.
        var count =PrefStore.get(SsbApp.AppContextHolder.getAppContext(), 0, "SsbInterstitialAdClick") as Int
        count ++
        PrefStore.put(SsbApp.AppContextHolder.getAppContext(), count , "SsbInterstitialAdClick")
    }

}
