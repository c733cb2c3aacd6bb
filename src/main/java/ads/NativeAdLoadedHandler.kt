package ads

import com.google.android.gms.ads.nativead.NativeAd
import com.cytario.space.fast.http.model.InnerConfig

/**
 * Stores a loaded native ad for its space, as the interstitial and open loaders do; the ad
 * listener then reports the success.
 */
class NativeAdLoadedHandler(
    private val space: AdSpace,
    private val config: InnerConfig,
    private val adId: String,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Replaces any ad already waiting for this space; the stored time is the moment of
        // loading.
        AdPresenter.loadedAds[space] = VpnStore(
            adId,
            config.percentAdv,
            space.name,
            config.adForm,
            nativeAd,
            System.currentTimeMillis(),
        )
    }
}
