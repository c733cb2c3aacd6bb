package speedboost.core

import com.cytario.space.fast.common.SsbApp
import com.google.android.gms.ads.MobileAds

/**
 * Starts ad initialization; its completion is not awaited.
 */
fun initAd(app: SsbApp) {
    MobileAds.initialize(app) { }
}
