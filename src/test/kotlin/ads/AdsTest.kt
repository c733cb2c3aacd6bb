package ads

import ads.AdSpace.sfinish
import ads.AdSpace.shome
import ads.AdSpace.slocation
import ads.AdSpace.sreport
import ads.AdSpace.sstart
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.tools.DataStoreSSB
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.InnerConfig
import com.cytario.space.fast.http.model.OuterAds
import com.cytario.space.fast.http.model.SsbConfigModel
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import speedboost.core.SsbTimeHandlerHolder
import speedboost.core.VpnConstants
import start.bundledConfig
import start.runUntil
import util.AppLog

/** Issue 11: ads preloaded per space by weight, picked by showAd's rules, shown, bound and limited. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun notConnectedNotOrganicNoClicks() {
        // The start-up config fetch (it ends by arming the config timer) must not land on a test's config.
        runUntil(5_000) { SsbTimeHandlerHolder.getHandler().hasMessages(0) }
        // 0 is the not-connected status. The connected test below sets 2.
        SsbApp.statusData.value = 0
        // Stored as false, for the not-organic case this method's name gives.
        DataStoreSSB.setDs(app, "ssb_app_installReferrer", false)
        DataStoreSSB.setDs(app, "SsbTimesNight", 1L) // a new day: the next reset zeroes the clicks
    }

    @After
    fun bundledConfigAgain() {
        // Puts the bundled config back, so the next test does not start with this test's spaces.
        VpnConstants.applyConfig(Gson().fromJson(bundledConfig(), SsbConfigModel::class.java))
        // Ads loaded under this test's config must not be shown by the next test.
        AdPresenter.loadedAds.clear()
        AdPresenter.nativeLayoutMode = 0
    }

    /** The bundled config with only these spaces on; "int4 nav1" = forms with weights, placed at "<space>-<form><weight>". */
    private fun useAds(vararg on: Pair<AdSpace, String>) {
        val bundled = Gson().fromJson(bundledConfig(), SsbConfigModel::class.java)
        VpnConstants.applyConfig(bundled.copy(outerAds = AdSpace.values().map { space ->
            val forms = on.toMap()[space]?.split(" ").orEmpty()
            OuterAds(forms.isNotEmpty(), space.name, forms.map {
                InnerConfig(0, "$space-$it", it.filter(Char::isDigit).toInt(), it.filter(Char::isLetter))
            })
        }))
        // Ads already loaded belong to the previous config, so they are dropped.
        AdPresenter.loadedAds.clear()
    }

    /**
     * The loaded ad's unit is expected to be this resource prefix followed by the place.
     */
    private fun unit(place: String) = app.getString(R.string.admobIdP) + place
    /**
     * The condition is never true, so queued work runs for the whole 1_000 budget.
     */
    private fun settle() = runUntil(1_000) { false }

    /** Preloads every configured space, as the launch screen does. */
    private fun preloadAll() {
        AdPresenter.adConfigs.keys.forEach { AdPresenter.preloadAd(it) }
        settle()
    }

    /** Shows the ad for [space]; gives the spaces whose ad was taken. Every space that had an ad has one again. */
    private fun show(space: AdSpace, container: FrameLayout? = null): List<AdSpace> {
        // A snapshot, so ads taken by the show can be told apart by identity afterwards.
        val before = AdPresenter.loadedAds.toMap()
        var answered = false
        AdPresenter.showAd(activity, space, container) { answered = true }
        settle()
        assertTrue("showAd($space) answered", answered)
        // A shown ad is replaced by a reload, so no space that had an ad is left empty.
        assertTrue(before.keys.all { AdPresenter.loadedAds[it] != null })
        // Identity, not equality: the reload is a new object for the same unit.
        return before.keys.filter { AdPresenter.loadedAds[it] !== before[it] }
    }

    @Test
    fun preloadingFillsEachOpenSpaceWithItsHeaviestForm() {
        useAds(sstart to "open3", sfinish to "nav1 int4", slocation to "int2 open6", shome to "int1 nav5")
        preloadAll()
        // adForm + weight, for example "int" + 4 gives "int4".
        val loaded = AdPresenter.loadedAds.mapValues { (_, ad) -> ad.adForm + ad.weight }
        assertEquals(mapOf(sstart to "open3", sfinish to "int4", slocation to "open6", shome to "nav5"), loaded)
        assertEquals(unit("shome-nav5"), AdPresenter.loadedAds[shome]!!.adUnit)
        assertTrue(AdPresenter.loadedAds[shome]!!.ad is NativeAd)
        assertTrue(AdPresenter.loadedAds[slocation]!!.ad is AppOpenAd)
        // A fresh ad is kept: preloading again loads nothing.
        val kept = AdPresenter.loadedAds[sfinish]
        AdPresenter.preloadAd(sfinish)
        settle()
        assertSame(kept, AdPresenter.loadedAds[sfinish])
        // While connected a finish interstitial weighs 2 more.
        SsbApp.statusData.value = 2
        AdPresenter.loadedAds.remove(sfinish)
        AdPresenter.preloadAd(sfinish)
        settle()
        // sfinish's "int4" plus 2 while connected gives 6.
        assertEquals(6, AdPresenter.loadedAds[sfinish]!!.weight)
    }

    @Test
    fun fullScreenAdAnswersWhenClosedAndItsSpaceReloads() {
        useAds(sfinish to "int2")
        preloadAll()
        val first = AdPresenter.loadedAds[sfinish]!!
        val answers = ArrayList<Any?>()
        AdPresenter.showAd(activity, sfinish) { answers += it }
        // Checked before settle, so the answer cannot come from the show call itself.
        assertTrue(answers.isEmpty()) // the caller goes on only once the ad is closed
        settle()
        // A full-screen ad answers with null once it is closed.
        assertEquals(listOf<Any?>(null), answers)
        val again = AdPresenter.loadedAds[sfinish]!!
        // Replaced by a fresh load of the same unit.
        assertNotSame(first, again)
        assertEquals(first.adUnit, again.adUnit)
    }

    @Test
    fun showAdTakesTheAdTheWeightRulesPick() {
        val container = FrameLayout(activity)
        // expected null means no space's ad is taken, so the list is empty.
        fun case(space: AdSpace, expected: AdSpace?, vararg on: Pair<AdSpace, String>) {
            useAds(*on)
            preloadAll()
            assertEquals("showAd($space) with ${on.toList()}", listOfNotNull(expected), show(space, container))
        }
        // sstart: a loaded open ad shows itself, else the heaviest of start/finish/location.
        case(sstart, sstart, sstart to "open2", sfinish to "int3", slocation to "int1")
        case(sstart, sfinish, sstart to "int1", sfinish to "int3", slocation to "int2")
        // sfinish/slocation: a heavier start interstitial is taken, a start open ad never; ties go to finish.
        case(sfinish, sstart, sstart to "int5", sfinish to "int1", slocation to "int3")
        case(sfinish, slocation, sstart to "open5", sfinish to "int1", slocation to "int3")
        case(slocation, sfinish, sfinish to "int2", slocation to "int2")
        // shome/sreport: the heavier native of the two, ties to home...
        case(shome, sreport, shome to "nav1", sreport to "nav2")
        case(sreport, shome, shome to "nav2", sreport to "nav2")
        // ...unless report's first form is a banner: report then shows only its banner, home its own ad.
        case(sreport, null, shome to "nav1", sreport to "ban3")
        case(shome, shome, shome to "nav1", sreport to "ban3")
    }

    @Test
    fun nativeAdIsBoundIntoItsLayoutInsideTheContainer() {
        useAds(shome to "nav2")
        preloadAll()
        // The placeholder child must be removed: after showing, only the ad view is in the
        // container.
        val container = FrameLayout(activity).apply { addView(View(activity)) }
        var answer: Any? = null
        AdPresenter.nativeLayoutMode = 0 // home: the layout without media
        AdPresenter.showAd(activity, shome, container) { answer = it }
        assertEquals(1, container.childCount)
        val plain = container.getChildAt(0) as NativeAdView
        assertTrue(answer is NativeAd)
        assertSame(plain.findViewById<TextView>(R.id.ad_title), plain.headlineView)
        assertEquals("Test Ad", (plain.headlineView as TextView).text.toString())
        assertEquals("Ad unit " + unit("shome-nav2"), (plain.bodyView as TextView).text.toString())
        assertEquals("Open", (plain.callToActionView as TextView).text.toString())
        // Mode 0 has no media view, so ad_media is absent.
        assertNull(plain.findViewById(R.id.ad_media))
        // The default runUntil budget is enough for the reload to land.
        assertTrue(runUntil { AdPresenter.loadedAds[shome] != null }) // reloaded after showing

        AdPresenter.nativeLayoutMode = 1 // the location screen: the layout with media
        AdPresenter.showAd(activity, shome, container) {}
        assertEquals(1, container.childCount)
        val media = container.getChildAt(0) as NativeAdView
        // A second show builds a new ad view rather than reusing the first.
        assertNotSame(plain, media)
        assertSame(media.findViewById(R.id.ad_media), media.mediaView)
        assertEquals("Test Ad", (media.headlineView as TextView).text.toString())
        settle()
    }

    @Test
    fun clicksPastTheDailyLimitStopNativeInterstitialAndBannerLoads() {
        useAds(sfinish to "nav4 int2", sreport to "ban1")
        // Resets the counts that @Before's new-day value would otherwise reset later.
        AdPresenter.resetDailyClickCounts() // today starts with no clicks
        val limit = AdPresenter.maxInterstitialClicks
        // Clicks on a native ad of sfinish count toward the daily limit.
        repeat(limit) { NativeAdCallback("", sfinish, InnerConfig(0, "", 4, "nav")) {}.onAdClicked() }
        preloadAll()
        assertEquals("int", AdPresenter.loadedAds[sfinish]!!.adForm) // the native refused, the next form taken

        // Removed, so the loader below starts with an empty space.
        val shown = AdPresenter.loadedAds.remove(sfinish)!!
        // Interstitial clicks count toward the same limit.
        repeat(limit) { InterstitialAdCallback({}, shown, sfinish).onAdClicked() }
        // Every form refused: the loading loop still ends, with nothing loaded.
        val load = AppLog.launchTask { LoadSsbAdsCoroutine(sfinish)(this) }
        // Completion proves the loading loop ends once every form is refused.
        assertTrue(runUntil(2_000) { load.isCompleted })
        assertNull(AdPresenter.loadedAds[sfinish])

        val first = FrameLayout(activity)
        BannerAdHolder.loadBanner(activity, first)
        settle()
        val banner = BannerAdHolder.bannerView!!
        // The banner comes from sreport's "ban1" form and is added to the first container.
        assertSame(banner, first.getChildAt(0))
        assertEquals(unit("sreport-ban1"), banner.adUnitId)
        repeat(limit) { banner.adListener.onAdClicked() }
        val second = FrameLayout(activity)
        BannerAdHolder.loadBanner(activity, second)
        settle()
        // Past the limit, the second container stays empty and the old banner view is kept.
        assertEquals(0, second.childCount)
        assertSame(banner, BannerAdHolder.bannerView)
        // After midnight the banner loads again.
        DataStoreSSB.setDs(app, "SsbTimesNight", 1L)
        BannerAdHolder.loadBanner(activity, second)
        settle()
        // The banner is added again once the clicks are reset.
        assertEquals(1, second.childCount)
    }

    @Test
    fun showAdAlwaysAnswers() {
        useAds(shome to "nav2")
        preloadAll()
        val answers = ArrayList<Any?>()
        // A space switched off.
        AdPresenter.showAd(activity, sfinish) { answers += it }
        // A native ad without a container: not shown, kept.
        val native = AdPresenter.loadedAds[shome]
        AdPresenter.showAd(activity, shome) { answers += it }
        assertSame(native, AdPresenter.loadedAds[shome])
        // Both answers came without settle, so a refused show answers null synchronously.
        assertEquals(listOf<Any?>(null, null), answers)
    }
}
