/*
 * Drives the place, settings and about screens under Robolectric and checks what they show and
 * which intents they start. Before each test the privacy-agreement flag is cleared, the config is
 * set through useConfig and pending started intents are drained. The place test starts a local
 * backend, waits for the screen to fetch and store its location JSON and show it, then checks the
 * map page and that back waits for a location ad. The other tests click settings rows and read the
 * chooser intents, the about screen and the rating dialog.
 */
package com.cytario.space.fast.ui

import ads.AdPresenter
import ads.AdSpace
import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.tools.DataStoreSSB
import com.cytario.space.fast.R
import com.cytario.space.fast.ratingbar.ScaleRatingBar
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
import speedboost.core.DialogHelper
import speedboost.core.VpnConstants
import start.runUntil
import start.startBackend
import start.startedIntents
import start.useConfig
import start.visibleTexts

@RunWith(RobolectricTestRunner::class)
class PlaceSettingAboutTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearStarts() {
        // Every test starts with the agreement flag false, whatever an earlier test stored.
        DataStoreSSB.setDs(app, "ssb_agree_privacy", false)
        useConfig()
        // The result is dropped: the call only clears intents started so far, so a later single()
        // sees just the click under test.
        startedIntents()
    }

    @Test
    fun locationIsFetchedStoredShownAndBackWaitsForTheLocationAd() {
        // An empty stored location makes the screen fetch one; the first runUntil below waits for
        // the store to be non-blank again.
        DataStoreSSB.setDs(app, "ssb_ip_json", "")
        val backend = startBackend()
        val place = try {
            // The waits run inside the try, so the backend is stopped in finally even when a wait
            // fails.
            Robolectric.buildActivity(PlaceSSbActivity::class.java).setup().get().also { place ->
                assertTrue(runUntil { (DataStoreSSB.getSyncDs(app, "ssb_ip_json", "") as String).isNotBlank() })
                // The title is expected to become the address the local backend reports, here the
                // loopback one.
                assertTrue(runUntil { place.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString() == "127.0.0.1" })
            }
        } finally {
            backend.stop()
        }
        assertTrue(visibleTexts(place.window.decorView).containsAll(listOf("Localhost", "Loopback")))
        assertTrue(shadowOf(place.findViewById<WebView>(R.id.place_webView)).lastLoadedUrl.startsWith("https://www.google.com/maps/"))

        // With the location ad loaded, back must not finish the screen at once but within 1000 ms.
        AdPresenter.preloadAd(AdSpace.slocation)
        assertTrue(runUntil { AdPresenter.loadedAds[AdSpace.slocation] != null })
        place.onBackPressed()
        assertFalse(place.isFinishing)
        assertTrue(runUntil(1_000) { place.isFinishing })
    }

    @Test
    fun settingsShareAndAboutWithVersionAndPrivacyChooser() {
        val settings = Robolectric.buildActivity(SettingSSBActivity::class.java).setup().get()
        startedIntents()
        settings.findViewById<View>(R.id.share_bg).performClick()
        // single() fails if the click started no intent or more than one.
        val share = startedIntents().single()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        assertEquals(VpnConstants.SHARE_TEXT, sent.getStringExtra(Intent.EXTRA_TEXT))

        settings.findViewById<View>(R.id.about_bg).performClick()
        val openAbout = startedIntents().single()
        // The about screen is built from the exact intent the settings row started.
        val about = Robolectric.buildActivity(AboutSSBActivity::class.java, openAbout).setup().get()
        assertTrue(visibleTexts(about.window.decorView).containsAll(listOf("About Us", "V1.1.1")))
        about.findViewById<View>(R.id.privacy_bg).performClick()
        val privacy = startedIntents().single()
        assertEquals(Intent.ACTION_CHOOSER, privacy.action)
        assertEquals(Intent.ACTION_VIEW, privacy.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun ratingAboveThreeOpensTheStorePageElseThanks() {
        val settings = Robolectric.buildActivity(SettingSSBActivity::class.java).setup().get()
        startedIntents()
        // Four stars must open the store and three must only thank, so over both passes exactly
        // one intent is started.
        for (stars in listOf(4f, 3f)) {
            settings.findViewById<View>(R.id.rate_bg).performClick()
            val dialog = DialogHelper.dialog!!
            dialog.findViewById<ScaleRatingBar>(R.id.score_rb).rating = stars
            dialog.findViewById<View>(R.id.score_ok).performClick()
            assertFalse(dialog.isShowing)
        }
        // The store intent sits inside a chooser, so its URL is read from the wrapped
        // EXTRA_INTENT.
        val store = startedIntents().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(VpnConstants.playStoreUrl, store.dataString)
        assertEquals("Thanks for your review", ShadowToast.getTextOfLatestToast())
    }
}
