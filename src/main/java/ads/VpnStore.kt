package ads

import com.cytario.space.fast.common.SsbApp

/**
 * A loaded ad waiting in [AdPresenter.loadedAds]: its unit id, weight, space name, form ("open",
 * "int", "nav"), the ad itself and the time it was loaded.
 */
class VpnStore(
    val adUnit: String,
    val weight: Int,
    val space: String,
    val adForm: String,
    val ad: Any,
    val loadedAt: Long,
) {
    /**
     * Reads adUnit, so the two names always agree.
     */
    val adId: String
        get() = adUnit

    /**
     * Revenue is reported for an ad shown while connected, with the same test the banner uses.
     */
    val shouldReport: Boolean
        get() = SsbApp.statusData.value == 2 && SsbApp.firstRun == false
}
