/*
 * Holds the shared ad state and decides, for each request, which preloaded ad to show. adConfigs
 * gives per-space configuration, and loadedAds holds ads placed there by the loaders. showAd
 * compares the stored weights of related spaces and shows the winner as an app-open, interstitial
 * or native ad. On every early exit the callback receives null. resetDailyClickCounts zeroes the
 * persisted click counters that the callback classes increment, once a new day has started.
 * SsbAdsLoader calls it before checking the interstitial limit.
 */
package ads

import android.widget.FrameLayout
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import ads.AdSpace.*
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.OuterAds
import app.databinding.MediaAdBaseBinding
import app.databinding.NativeAdBaseBinding
import app.image.loadRoundedImage
import util.AppLog
import app.tools.getSyncDs
import app.tools.setDs
import java.util.Calendar

object AdPresenter {
    @JvmField var isAdLoading = false//文字/原生是否正在加载中
    var isAdShowing = false//文字/原生是否正在展示中
    /**
     * Read by showAd for openSwitch and for the sreport innerConfig list; a space with no entry
     * counts as switched off.
     */
    @JvmField val adConfigs = LinkedHashMap<AdSpace, OuterAds>()
    /**
     * Holds at most one loaded ad per space: a new load replaces the old store, and showAd removes
     * a native ad once it has been shown.
     */
    val loadedAds = LinkedHashMap<AdSpace, VpnStore>()
    /**
     * Kept only in memory, so a changed limit lasts only until the process restarts.
     */
    var maxInterstitialClicks = 2//插页广告每天最多点击次数

    //原生布局模式，首页在模式为0时使用不带media的布局
    public var nativeLayoutMode = 0

    @JvmField var requestCount = 0
    var retryCount = 0
    var pendingQueue = ArrayList<Any?>()

    //是不是有归因
    fun hasInstallReferrer(): Boolean {
        // Returns false when the flag has never been stored.
        return SsbApp.appContext.getSyncDs(
            "ssb_app_installReferrer",
            false
        )
    }

    /**
     * 预加载
     * @param space 广告位
     */
    @JvmStatic
    fun preloadAd(space: AdSpace) {
        // Creates a LoadSsbAdsCoroutine for the space and invokes it with the scope of the task
        // that AppLog.launchTask starts, so preloadAd returns at once.
        AppLog.launchTask { LoadSsbAdsCoroutine(space)(this) }
    }

    /**
     * 展示广告
     * @param activity 展示地
     * @param space 广告位
     * @param adLayout 广告展示容器
     * @param callback 广告展示回调
     */
    fun showAd(
        activity: FragmentActivity,
        space: AdSpace,
        adLayout: FrameLayout? = null,
        callback: (Any?) -> Unit = {}
    ) {
        // When the flag is set, requests for sstart and sfinish end here with null before config
        // or weights are read; other spaces carry on.
        if (hasInstallReferrer() && listOf(sstart, sfinish).contains(space)) {
            callback.invoke(null)
            return
        }
        //没有对应广告标签 直接跳过广告
        if (adConfigs[space]?.openSwitch != true) {
            //直接进入下一页
            callback.invoke(null)
            return
        }
        // A space with no loaded ad counts as weight -1, so any loaded ad with weight 0 or more
        // beats an empty space.
        val startShowWeight = loadedAds[sstart]?.weight ?: -1
        val finishShowWeight = loadedAds[sfinish]?.weight ?: -1
        val locationWeight = loadedAds[slocation]?.weight ?: -1
        val homeWeight = loadedAds[shome]?.weight ?: -1
        val reportWeight = loadedAds[sreport]?.weight ?: -1

        //需要展示广告的广告位
        var showSpace = space
        //比较权重大小
        when (space) {
            // For sstart, a loaded app-open ad at sstart always wins. Otherwise the highest of the
            // three weights wins, and ties go to the first matching branch: weights 3, 3, 1 pick
            // sstart. When all three spaces are empty (all -1), sstart is picked and then found
            // empty.
            sstart -> {
                //开屏广告已加载则直接展示自己
                if (loadedAds[sstart]?.adForm == "open") {
                    showSpace = space
                } else {
                    showSpace = when (
                        //取最大值 看看是哪个广告位的权重最高
                        maxOf(
                            startShowWeight,
                            finishShowWeight,
                            locationWeight,
                        )
                    ) {
                        startShowWeight -> sstart
                        finishShowWeight -> sfinish
                        locationWeight -> slocation
                        else -> space
                    }
                }
            }

            // When sstart already holds an app-open ad, it is left out of the comparison.
            // Otherwise it competes but is checked last, so it loses ties: finish 2, location 4,
            // start 4 picks slocation.
            sfinish, slocation -> {
                //开屏广告已经加载成功时不参与比较
                if (loadedAds[sstart]?.adForm == "open") {
                    showSpace = when (
                        //取最大值 看看是哪个广告位的权重最高
                        maxOf(finishShowWeight, locationWeight)
                    ) {
                        finishShowWeight -> sfinish
                        locationWeight -> slocation
                        else -> space
                    }
                } else {
                    showSpace = when (
                        //取最大值 看看是哪个广告位的权重最高
                        maxOf(finishShowWeight, locationWeight,startShowWeight)
                    ) {
                        finishShowWeight -> sfinish
                        locationWeight -> slocation
                        startShowWeight -> sstart
                        else -> space
                    }
                }
            }

            // If sreport is in banner form, shome shows its own ad and never takes the sreport
            // slot. A loaded sreport store decides this first; failing that, the first configured
            // entry does.
            shome -> {
                //调查问卷广告位是否为banner形式，是则展示自己
                val showBanner = if (loadedAds[sreport] != null) {//是否有已经加载的banner
                    loadedAds[sreport]?.adForm == "ban"
                } else {//没有已经加载的banner找是否有要加载banner，有，则认为有
                    // With no sreport config the size is null, which is not 0, but the adForm test
                    // then gives false. An empty list gives false before get(0) is reached.
                    adConfigs[sreport]?.innerConfig?.size != 0
                            && adConfigs[sreport]?.innerConfig?.get(0)?.adForm == "ban"
                }

                //取最大值 看看是哪个广告位的权重最高
                showSpace = if (showBanner)
                    space
                else
                    when (maxOf(homeWeight, reportWeight)) {
                        // With no banner, the higher of shome and sreport wins, and shome takes
                        // ties: weights 4 and 4 pick shome.
                        homeWeight -> shome
                        reportWeight -> sreport
                        else -> space
                    }
            }

            // Uses the same banner test as shome. A banner keeps sreport; otherwise the comparison
            // again favours shome on a tie, so an sreport request with equal weights shows the
            // shome ad.
            sreport -> {
                //是否有已经加载的banner，展示banner广告位
                val showBanner = if (loadedAds[sreport] != null)//是否有已经加载的banner
                    loadedAds[sreport]?.adForm == "ban"
                else//没有已经加载的banner 找是否有要加载banner，有则认为有
                    adConfigs[sreport]?.innerConfig?.size != 0
                            && adConfigs[sreport]?.innerConfig?.get(0)?.adForm == "ban"

                //取最大值 看看是哪个广告位的权重最高
                showSpace = if (showBanner)
                    sreport
                else
                    when (maxOf(homeWeight, reportWeight)) {
                        homeWeight -> shome
                        reportWeight -> sreport
                        else -> space
                    }
            }
        }
        //没有找到要展示的广告
        if (null == loadedAds[showSpace]) {
            //直接进入下一页
            callback.invoke(null)
            return
        }
        //根据要展示的广告类型分开处理 开屏 插页 原生
        val adVpnStore = loadedAds[showSpace]!!
        // adForm chooses the cast, so it must match the type of the stored ad object.
        when (adVpnStore.adForm) {
            "open" -> {//展示开屏广告
                val it = adVpnStore.ad as AppOpenAd
                // The content callback receives the store and the chosen space, which may differ
                // from the requested space.
                it.setFullScreenContentCallback(AppOpenAdCallback(callback, adVpnStore, showSpace))
                // The paid-event listener carries the store's shouldReport flag, unit id, space
                // name and form.
                it.setOnPaidEventListener(
                    AdPaidEventListener(
                        adVpnStore.shouldReport,
                        adVpnStore.adUnit,
                        showSpace.name,
                        adVpnStore.adForm
                    )
                )
                // Showing is asynchronous; showAd does not call the callback on this path itself.
                it.show(activity)
            }

            "int" -> {
                //插页
                (adVpnStore.ad as InterstitialAd).setFullScreenContentCallback(
                    InterstitialAdCallback(
                        callback,
                        adVpnStore,
                        showSpace
                    )
                )
                (adVpnStore.ad as InterstitialAd).setOnPaidEventListener(
                    AdPaidEventListener(
                        adVpnStore.shouldReport,
                        adVpnStore.adUnit,
                        showSpace.name,
                        adVpnStore.adForm
                    )
                )
                (adVpnStore.ad as InterstitialAd).show(activity)
            }
            //原生
            "nav" -> {
                // With no container, a native ad is neither shown nor consumed, and the callback
                // gets null.
                if (adLayout != null) {
                    val nativeAd = adVpnStore.ad as NativeAd
                    //设置收益回调
                    nativeAd.setOnPaidEventListener(
                        AdPaidEventListener(
                            adVpnStore.shouldReport,
                            adVpnStore.adUnit,
                            showSpace.name,
                            adVpnStore.adForm
                        )
                    )

                    //根据广告位生成其对应的view
                    val bindingView: ViewDataBinding =
                        if (space == shome && nativeLayoutMode == 0) {
                            // The layout depends on the requested space, not on showSpace. Only a
                            // shome request with nativeLayoutMode 0 gets ssb_native, the layout
                            // without media; an sreport ad shown for a shome request still uses
                            // it.
                            LayoutInflater.from(activity).inflate(R.layout.ssb_native, null)
                                .let {
                                    NativeAdBaseBinding.bind(it)
                                }
                        } else {// 其余情况用Media层
                            LayoutInflater.from(activity).inflate(R.layout.ssb_native1, null)
                                .let {
                                    MediaAdBaseBinding.bind(it)
                                }
                        }

                    //广告层相关标签
                    val adView: NativeAdView = bindingView.root as NativeAdView
                    // Each asset is set only when the ad supplies it, so missing assets keep the
                    // layout's defaults. Registering the views on adView tells the SDK which views
                    // show which asset.
                    when (bindingView) {
                        is NativeAdBaseBinding -> {
                            //标题
                            AdPresenter.run {
                                nativeAd.headline
                            }?.let {
                                bindingView.adTitle.text = it
                            }

                            //副标题
                            AdPresenter.run {
                                nativeAd.body
                            }?.let {
                                bindingView.adBody.text = it
                            }

                            //图标
                            AdPresenter.run {
                                nativeAd.icon
                            }?.let {
                                bindingView.adIcon.loadRoundedImage(it.uri, 10)
                            }

                            //按钮信息
                            AdPresenter.run {
                                nativeAd.callToAction
                            }?.let {
                                bindingView.adCallToAction.text = it
                            }

                            adView.headlineView = bindingView.adTitle
                            adView.bodyView = bindingView.adBody
                            adView.iconView = bindingView.adIcon
                            adView.callToActionView = bindingView.adCallToAction
                        }

                        is MediaAdBaseBinding -> {
                            //media
                            AdPresenter.run {
                                nativeAd.mediaContent
                            }?.let {
                                // The crop scale type fills the media view and may cut the image
                                // edges.
                                bindingView.adMedia.setMediaContent(it)
                                bindingView.adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            }

                            //标题
                            AdPresenter.run {
                                nativeAd.headline
                            }?.let {
                                bindingView.adTitle.text = it
                            }

                            //副标题
                            AdPresenter.run {
                                nativeAd.body
                            }?.let {
                                bindingView.adBody.text = it
                            }

                            //图标
                            AdPresenter.run {
                                nativeAd.icon
                            }?.let {
                                bindingView.adIcon.loadRoundedImage(it.uri, 5)
                            }

                            //按钮信息
                            AdPresenter.run {
                                nativeAd.callToAction
                            }?.let {
                                bindingView.adCallToAction.text = it
                            }

                            adView.headlineView = bindingView.adTitle
                            adView.bodyView = bindingView.adBody
                            adView.iconView = bindingView.adIcon
                            adView.callToActionView = bindingView.adCallToAction
                            adView.mediaView = bindingView.adMedia
                        }
                    }

                    //显示原生广告
                    adView.setNativeAd(nativeAd)

                    //把广告布局放入广告容器
                    adLayout.removeAllViews()
                    // The container is cleared first, so at most one native ad view sits in it.
                    adLayout.addView(bindingView.root)
                    AppLog.logInfo(
                        "展示原生广告，ID：${adVpnStore.adUnit}, space：${adVpnStore.space}"
                    )
                    // Unlike the early exits, the callback here receives the NativeAd itself.
                    callback.invoke(nativeAd)
                    //展示后进行下一次加载
                    loadedAds.remove(showSpace)
                    // The store is removed before reloading so the same native ad is not shown
                    // twice. The reload targets the space actually shown, which may differ from
                    // the requested space.
                    preloadAd(showSpace)
                } else {
                    // Without a container the ad stays in loadedAds for a later call.
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * 次日首次启动程序的时候，广告点击次数重新计数
     */
    fun resetDailyClickCounts() {
        // 获取上次记录的时间
        val lastRecordedTime: Long = SsbApp.appContext.getSyncDs("SsbTimesNight", 0L)
        // 获取当前时间
        val currentTime: Long = System.currentTimeMillis() / 1000

        // 如果当前日期比上次记录的日期晚，则认为是第二天首次打开应用程序
        if (lastRecordedTime < currentTime) {
            // This runs once the stored next-midnight second has passed, or on first run when
            // nothing is stored (0). The following block then stores the next midnight: setting
            // HOUR_OF_DAY to 24 rolls the calendar to 00:00 of the next local day, divided by 1000
            // into seconds. A call at 15:00 therefore stores the coming midnight. It is rewritten
            // only while some counter is still zero, and each rewrite gives the same midnight
            // until the day changes.
            SsbApp.appContext.setDs("SsbInterstitialAdClick", 0)
            SsbApp.appContext.setDs("SsbNativeAdClick", 0)
            SsbApp.appContext.setDs("SsbBannerAdClick", 0)
        }
        //有点击次数为零时重新记录下一次重置的时间
        if (
            SsbApp.appContext.getSyncDs("SsbInterstitialAdClick", 0) == 0 ||
            SsbApp.appContext.getSyncDs("SsbNativeAdClick", 0) == 0 ||
            SsbApp.appContext.getSyncDs("SsbBannerAdClick", 0) == 0
        ) {
            // 设置为第二天的零点并且转换为秒
            val nextDayMidnight = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 24)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // 获取第二天的零点时间戳（秒数）
            val nextDayMidnightInMillis = nextDayMidnight.timeInMillis/1000
            // 记录第二天零点的时间
            SsbApp.appContext.setDs("SsbTimesNight", nextDayMidnightInMillis)
        }
    }
}
