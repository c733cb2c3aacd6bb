/*
 * Requests the shome ad into the main screen's container. The container stays visible only when a
 * native ad or an AdView arrives; null or any other result hides it.
 */
package app.ssb.handlers

import ads.AdPresenter
import ads.AdSpace
import android.view.View
import com.cytario.space.fast.ui.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * 广告
 */
internal fun showAds(activity: MainActivity) {
    // This is reset to 0 before each request.
    AdPresenter.nativeLayoutMode = 0
    AdPresenter.showAd(activity, AdSpace.shome, activity.bindView.containerLayout) { ad ->
        when {
            ad == null -> {
                activity.bindView.containerLayout.visibility = View.GONE
            }
            ad is NativeAd -> {
                // The previously held ad is destroyed before the new one replaces it. AdView
                // results get the same treatment through connectionHelper.
                activity.adManager?.destroy()
                activity.adManager = ad
                activity.bindView.containerLayout.visibility = View.VISIBLE
            }
            ad is AdView -> {
                activity.connectionHelper?.destroy()
                activity.connectionHelper = ad
                activity.bindView.containerLayout.visibility = View.VISIBLE
            }
            else -> {
                activity.bindView.containerLayout.visibility = View.GONE
            }
        }
    }
}
