/*
 * Names the ad slots that AdPresenter's config and loaded-ad maps are keyed by.
 */
package ads

/**
 * 广告位标识
 */
enum class AdSpace {
    sstart,

    sfinish,

    slocation,

    shome,

    sreport,
}
