/*
 * Puts the shared banner view from BannerAdHolder into the given layout each time it is invoked,
 * whatever the Boolean argument, and attaches a paid-event listener that reports only when status
 * is 2 and this is not the first run.
 */
package ads

import android.view.ViewGroup
import android.widget.FrameLayout
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.OuterAds
import util.AppLog

// 支持展示的广告空间
private val space = AdSpace.sreport

class BannerAdDisplayer(private val layout: FrameLayout, private val ads: OuterAds) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {

        // Clearing first keeps repeated calls from stacking banners in the layout.
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }

        val ad = BannerAdHolder.bannerView
        if (ad != null) {
            // A view may have only one parent, so the banner leaves any earlier container before
            // it is added here.
            if (null != ad.parent) {
                (ad.parent as ViewGroup).removeView(ad)
            }
            layout.addView(ad)

            // 设置横幅广告的・Ad・事件
            ad.setOnPaidEventListener(AdPaidEventListener(
                SsbApp.statusData.value == 2  && SsbApp.firstRun == false,
                adUnit= BannerAdHolder.adUnitId , place= space.name,
                ads.innerConfig.first().adForm
            ))
        }

        AppLog.log("展示横幅广告，ID：${BannerAdHolder.adUnitId}, space：${space}")
    }

}
