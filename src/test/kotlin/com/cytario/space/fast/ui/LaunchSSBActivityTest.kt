/*
 * Exercises LaunchSSBActivity and SsbApp start-up under Robolectric. It covers the first-run
 * agreement with its privacy link and checkbox, the wait that ends in a single MainActivity start,
 * the STime timeout when no ad gets ready, and the reopen from background that finishes with
 * RESULT_OK. It also covers how the bundled config is cached and a cached one applied. The start
 * helpers supply the config and advance time; startedIntents returns the intents started since its
 * previous call, so a call with the result ignored discards older ones.
 */
package com.cytario.space.fast.ui

import ads.AdPresenter
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.tools.DataStoreSSB
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.bundledConfig
import start.runUntil
import start.startedIntents
import start.useConfig

@RunWith(RobolectricTestRunner::class)
class LaunchSSBActivityTest {
    private val app = RuntimeEnvironment.getApplication() as SsbApp
    private val assetConfig = bundledConfig()

    @Before
    fun firstRunState() {
        // The settings store outlives a test, so each test sets what it starts from.
        DataStoreSSB.setDs(app, "ssb_agree_privacy", true)
        useConfig()
        // Called only to discard intents started by earlier tests.
        startedIntents()
    }

    @Test
    fun firstRunAgreementThenSplashOpensMainActivityOnce() {
        val splash = Robolectric.buildActivity(LaunchSSBActivity::class.java).setup().get()
        val agree = splash.findViewById<View>(R.id.launch_agree)
        assertTrue(agree.isShown)
        val privacy = splash.findViewById<TextView>(R.id.privacy)
        (privacy.text as Spanned).getSpans(0, privacy.text.length, ClickableSpan::class.java).single().onClick(privacy)
        assertEquals(Intent.ACTION_CHOOSER, startedIntents().single().action)

        agree.performClick()
        assertEquals("Please agree to the Privacy Policy", ShadowToast.getTextOfLatestToast())
        // Lets 5 s pass with no condition: without the checkbox the splash must stay on the
        // agreement and start nothing.
        runUntil(5_000) { false }
        assertTrue(agree.isShown)
        assertTrue(startedIntents().isEmpty())

        splash.findViewById<CheckBox>(R.id.launch_check).isChecked = true
        agree.performClick()
        assertEquals(false, DataStoreSSB.getSyncDs(app, "ssb_agree_privacy", true))
        // Back is swallowed while the splash runs, so the activity does not begin finishing.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        val started = ArrayList<Intent>()
        // At the latest when the bundled config's STime (3 s) runs out; the stand-in ads are ready
        // sooner, and the start ad then leads on.
        assertTrue(runUntil(4_000) { started += startedIntents(); started.isNotEmpty() })
        // The cold start opens no second launch screen: MainActivity is the one screen started.
        assertEquals(listOf(MainActivity::class.java.name), started.map { it.component!!.className })
        // After MainActivity is started, the splash is expected to finish within about another 1.1
        // s.
        runUntil(1_100) { false }
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutReadyAdsTheSplashWaitsTheConfigSTime() {
        // Config with STime 2 whose ad spaces are on but have no ad units: no ad gets ready.
        val config = JsonParser.parseString(assetConfig).asJsonObject
        // STime 2 sets up the timing checked below: nothing started by 1.8 s, then MainActivity by
        // 2.8 s.
        config.addProperty("STime", 2)
        config.getAsJsonArray("outerAds").forEach { it.asJsonObject.add("innerConfig", JsonArray()) }
        useConfig(config.toString())
        DataStoreSSB.setDs(app, "ssb_agree_privacy", false)
        // Ads kept from earlier tests would otherwise be ready and end the wait early.
        AdPresenter.loadedAds.clear()

        val splash = Robolectric.buildActivity(LaunchSSBActivity::class.java).setup().get()
        assertFalse(splash.findViewById<View>(R.id.launch_agree).isShown)
        val started = ArrayList<Intent>()
        assertFalse(runUntil(1_800) { started += startedIntents(); started.isNotEmpty() })
        assertTrue(runUntil(1_000) { started += startedIntents(); started.isNotEmpty() })
        assertEquals(MainActivity::class.java.name, started.single().component!!.className)
    }

    @Test
    fun backInForegroundShowsTheLaunchScreenWhichAnswersOk() {
        DataStoreSSB.setDs(app, "ssb_agree_privacy", false)
        // The first screen started while none is: the app comes back to the foreground.
        Robolectric.buildActivity(AboutSSBActivity::class.java).setup()
        val reopen = startedIntents().single()
        assertEquals(LaunchSSBActivity::class.java.name, reopen.component!!.className)
        // The reopen carries launch = 1; the default 0 would flag a missing extra.
        assertEquals(1, reopen.getIntExtra("launch", 0))

        val splash = Robolectric.buildActivity(LaunchSSBActivity::class.java, reopen).setup().get()
        assertFalse(splash.findViewById<View>(R.id.launch_agree).isShown)
        // Built from that intent, the splash skips the agreement, finishes on its own with
        // RESULT_OK and starts no MainActivity.
        assertTrue(runUntil(6_000) { splash.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(splash).resultCode)
        assertTrue(startedIntents().isEmpty())
    }

    @Test
    fun firstStartStoresTheBundledConfigAndLaterStartsApplyTheCachedOne() {
        // The app's start is run again, once with no cached config and once with one.
        DataStoreSSB.setDs(app, "ssb_global_config", "")
        // Calling onCreate again reruns the app's start-up on the same application instance.
        app.onCreate()
        assertEquals(assetConfig, DataStoreSSB.getSyncDs(app, "ssb_global_config", ""))
        // The bundled config's click limit reaches AdPresenter as 2.
        assertEquals(2, AdPresenter.maxInterstitialClicks)

        // Only IntClick differs from the bundled config, so a limit of 7 shows the cached copy was
        // applied, and the cache is left as written.
        val cached = JsonParser.parseString(assetConfig).asJsonObject.apply { addProperty("IntClick", 7) }.toString()
        DataStoreSSB.setDs(app, "ssb_global_config", cached)
        app.onCreate()
        assertEquals(7, AdPresenter.maxInterstitialClicks)
        assertEquals(cached, DataStoreSSB.getSyncDs(app, "ssb_global_config", ""))
    }
}
