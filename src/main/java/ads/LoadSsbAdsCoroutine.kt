/*
 * Loads one ad for a given AdSpace by trying its configured candidates in priority order until one
 * succeeds. invoke first stops if there is no network, if the referrer and status rules exclude
 * the space, if the config is missing or switched off, or if a cached ad is less than an hour old.
 * Each candidate load starts in a coroutine on the main dispatcher. The calling coroutine then
 * polls two shared boolean refs every 100 ms, and the loader callbacks set those refs. The two
 * comparators below order candidates by descending percentAdv.
 */
package ads

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.ads.AdRequest
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.InnerConfig
import app.tools.DataStoreSSB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import util.AppLog

/**
 * Holds only the target space, so each invoke call is a self-contained load attempt for that
 * space.
 */
class LoadSsbAdsCoroutine(
    private val space: AdSpace
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val context = SsbApp.appContext
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo counts as disconnected, so invoke returns without touching any
        // ad state.
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
        if (!isConnected) {
            return
        }

        // Without an install referrer and while not connected (status 2), the finish and report
        // spaces load nothing once any request has been counted.
        if (!AdPresenter.hasInstallReferrer() &&
            SsbApp.statusData.value != 2 &&
            space.run { this == AdSpace.sfinish || this == AdSpace.sreport } &&
            AdPresenter.requestCount > 0
        ) {
            return
        }


        // With an install referrer, the start and finish spaces are never loaded here, whatever
        // the request count.
        if (AdPresenter.hasInstallReferrer() && space.run { this == AdSpace.sstart || this == AdSpace.sfinish }) {
            return
        }

        val outerAds = AdPresenter.adConfigs[space] ?: return

        // Stops when the config's openSwitch is off or it lists no inner configs.
        if (!outerAds.openSwitch || outerAds.innerConfig.isEmpty()) return
        val ssbAds = AdPresenter.loadedAds[space]
        // Skip reloading while the cached ad for this space is younger than one hour
        val updateTime = ssbAds?.loadedAt?.takeIf { (System.currentTimeMillis() - it) < 60 * 60 * 1000 }
        if (updateTime != null) return

        val isLoadingState = Ref.BooleanRef().apply {
            this.element = true
        }
        val isAdLoaded = Ref.BooleanRef()
        // Start-type configs take this filtered path only when pendingQueue holds at least two
        // entries; otherwise every form goes through the general loop below.
        if (outerAds.localAd == "sstart" && AdPresenter.pendingQueue.size >= 2) {
            // Keeps only interstitial configs without an install referrer and only app-open
            // configs with one, so the else branch below always means "int".
            val params: List<InnerConfig> = outerAds.innerConfig.filter {
                (!AdPresenter.hasInstallReferrer() && it.adForm == "int") || ( AdPresenter.hasInstallReferrer() && it.adForm == "open")
            }
            val descAdValueSorter = params.sortedWith(PercentAdvDescComparator)
            val iterator = descAdValueSorter.iterator()
            while (iterator.hasNext()) {
                val innerConfig = iterator.next()
                isLoadingState.element = true
                // The load runs in its own coroutine, and its callback writes the shared refs that
                // the poll loop below reads.
                scope.launch(Dispatchers.Main) {
                    if (innerConfig.adForm == "open") {
                        SsbAdsLoader.loadAppOpenAd(space, innerConfig) { openSuccess ->
                            isLoadingState.element = false
                            isAdLoaded.element = openSuccess
                        }
                    } else {
                        SsbAdsLoader.loadInterstitialAd(space, innerConfig) { interSuccess ->
                            isLoadingState.element = false
                            isAdLoaded.element = interSuccess
                        }
                    }
                }

                // Polls every 100 ms until the loader calls back with success or failure.
                while (isLoadingState.element) {
                    delay(100)
                }
                // The first success ends the search; a failure moves on to the next lower
                // percentAdv.
                if (isAdLoaded.element ) break
            }


        } else {
            val descAdValueList = outerAds.innerConfig.sortedWith(PercentAdvOrderComparator)
            for (innerConfig in descAdValueList) {
                isLoadingState.element = true
                scope.launch(Dispatchers.Main) {
                    when(innerConfig.adForm) {
                        "open" -> SsbAdsLoader.loadAppOpenAd(space, innerConfig) { openSuccess ->
                            isLoadingState.element = false
                            isAdLoaded.element = openSuccess
                        }
                        "int" -> SsbAdsLoader.loadInterstitialAd(space, innerConfig){ interSuccess ->
                            isLoadingState.element = false
                            isAdLoaded.element = interSuccess
                        }
                        "nav" -> {
                            // The reset runs before the stored count is read, so the comparison
                            // below sees the count after any reset.
                            AdPresenter.resetDailyClickCounts()
                            val context = SsbApp.appContext
                            val storedClicks = Ref.ObjectRef<Any?>()
                            // Blocks the main-dispatcher coroutine until the stored native click
                            // count is read, defaulting to 0.
                            runBlocking {
                                storedClicks.element = DataStoreSSB.getSyncDs(
                                        context,
                                        "SsbNativeAdClick",
                                        0
                                )
                            }
                            // A null stored value falls back to 0 before the Int cast.
                            val totalClickAds = (storedClicks.element ?: 0) as Int

                            // For example, with a limit of 3 and 3 stored clicks, this config
                            // fails at once and the loop tries the next one.
                            if (totalClickAds >= AdPresenter.maxInterstitialClicks) {
                                AppLog.logError("原生广告当天点击次数已超过限制，不在拉取广告  广告位为：${space.name}")
                                //调下个优先级
                                isLoadingState.element = false
                                isAdLoaded.element = false
                            } else {
                                // The ad unit ID is the admobIdP string resource followed by the
                                // config's ad_place.
                                val adID =
                                    SsbApp.appContext.getString(R.string.admobIdP) + innerConfig.ad_place

                                AppLog.log("开始拉取原生广告，ID：${adID}, space：${space}, weight: {${innerConfig.percentAdv}}")

                                val adContext = SsbApp.appContext
                                // Only the listener's callback clears the loading flag, so the
                                // poll loop waits until that listener reports a result.
                                val nativeAdLoader = com.google.android.gms.ads.AdLoader.Builder(adContext, adID)
                                    .forNativeAd(NativeAdLoadedHandler(space, innerConfig, adID))
                                    .withAdListener(NativeAdCallback(adID, space, innerConfig) { navSuccess ->
                                        isLoadingState.element = false
                                        isAdLoaded.element = navSuccess
                                    })
                                    .build()
                                nativeAdLoader.loadAd(AdRequest.Builder().build())
                            }
                        }

                        else -> {
                            // An unknown adForm releases the poll loop immediately; isAdLoaded is
                            // already false because the loop only continues after failures.
                            isLoadingState.element = false
                        }
                    }
                }
                while (isLoadingState.element) {
                    delay(100)
                }
                // Breaks on the first loaded ad; since sortedWith is stable, configs with equal
                // percentAdv are tried in their listed order.
                if (isAdLoaded.element) break
            }
        }
    }

}

// Highest percentAdv first
private object PercentAdvDescComparator : Comparator<InnerConfig> {
    /**
     * Arguments are swapped to sort descending: percentAdv values 30, 70 and 50 come out as 70, 50
     * and 30.
     */
    override fun compare(first: InnerConfig, second: InnerConfig): Int =
        compareValues(second.percentAdv, first.percentAdv)
}

// Highest percentAdv first
private object PercentAdvOrderComparator : Comparator<InnerConfig> {
    /**
     * Same descending order as the comparator above, used by the general path.
     */
    override fun compare(first: InnerConfig, second: InnerConfig): Int =
        compareValues(second.percentAdv, first.percentAdv)
}
