package stubs

import ads.AdPresenter
import ads.AdSpace
import ads.SsbAdsLoader
import android.app.Activity
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.speedtest.ui.CytaRioUtils
import app.tools.DataStoreSSB
import app.vpn.ConnectionStateListener
import app.vpn.service.ServiceHolder
import androidx.lifecycle.Observer
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.InnerConfig
import com.cytario.space.fast.ratingbar.ScaleRatingBar
import com.desecbbase64.common.DesEcbBase64
import com.google.android.gms.ads.interstitial.InterstitialAd
import ob.RatingStar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import speedboost.core.DialogHelper
import vpnmanager.VpnManager
import vpnnode.ServerNode
import vpnnode.VpnGroup
import java.security.GeneralSecurityException
import java.time.Duration

/** Issue 4: the stand-ins, reached through the app's own callers. */
@RunWith(RobolectricTestRunner::class)
class StandInsTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun loadInterstitial(space: AdSpace): Boolean? {
        var loaded: Boolean? = null
        SsbAdsLoader.loadInterstitialAd(space, InnerConfig(0, "1033173712", 3, "int")) { loaded = it }
        idle()
        return loaded
    }

    @Test
    fun interstitialLoadsIntoLoadedAdsUntilTheDailyClickLimit() {
        AdPresenter.loadedAds.clear()
        AdPresenter.maxInterstitialClicks = 2
        SsbApp.statusData.value = 2 // while connected a finish ad weighs 2 more
        assertEquals(true, loadInterstitial(AdSpace.sfinish))
        val ad = AdPresenter.loadedAds[AdSpace.sfinish]!!
        assertEquals(app.getString(R.string.admobIdP) + "1033173712", ad.adUnit)
        assertEquals(5, ad.weight)
        assertTrue(ad.ad is InterstitialAd)
        // Two clicks today: no load, the caller is told at once.
        DataStoreSSB.setDs(app, "SsbTimesNight", System.currentTimeMillis() / 1000 + 3600)
        DataStoreSSB.setDs(app, "SsbInterstitialAdClick", 2)
        assertEquals(false, loadInterstitial(AdSpace.slocation))
        assertNull(AdPresenter.loadedAds[AdSpace.slocation])
        // Past midnight the count starts again.
        DataStoreSSB.setDs(app, "SsbTimesNight", 1L)
        assertEquals(true, loadInterstitial(AdSpace.slocation))
        assertEquals(3, AdPresenter.loadedAds[AdSpace.slocation]!!.weight)
    }

    @Test
    fun startVpnReportsConnectingThenConnectedToTheAppsListener() {
        assertTrue(VpnManager.instance.stateListener is ConnectionStateListener)
        // What the screens see: ConnectionStateListener publishes each state on SsbApp.statusData.
        val seen = mutableListOf<Int?>()
        val observer = Observer<Int> { seen += it }
        SsbApp.statusData.observeForever(observer)
        try {
            val profile = CytaRioUtils.loadConfig(app)
            val node = ServerNode("127.0.0.1", "1194", true, "us-newyork-1")
            seen.clear()
            VpnManager.startVpn(profile, listOf(VpnGroup("ssb", "ssb-local", listOf(node))))
            idle()
            assertEquals(listOf(1, 2), seen)
            assertNotNull(ServiceHolder.service)
            seen.clear()
            ServiceHolder.service!!.stopVpn(false)
            idle()
            assertEquals(listOf(3, 0), seen)
            assertNull(ServiceHolder.service)
            // No node to try: the engine fails, then is idle again.
            seen.clear()
            VpnManager.startVpn(profile, listOf(VpnGroup("ssb", "ssb-local", emptyList())))
            idle()
            assertEquals(listOf(1, 4, 0), seen)
        } finally {
            SsbApp.statusData.removeObserver(observer)
        }
    }

    @Test
    fun desDecryptsWhatItEncryptedAndRefusesAnotherKey() {
        val plain = """{"app":"com.cytario.space.fast","list":[${(1..20).joinToString(",")}]}"""
        val sealed = DesEcbBase64.encrypt(plain.toByteArray(), app, "REQUEST_KEY_PLACEHOLDER")!!
        assertTrue(!sealed.contains('\n') && !sealed.contains(plain))
        assertEquals(plain, String(DesEcbBase64.decrypt(sealed.toByteArray(), "REQUEST_KEY_PLACEHOLDER")))
        try {
            DesEcbBase64.decrypt(sealed.toByteArray(), "RESPONSE_KEY_PLACEHOLDER")
            fail("decrypted with the wrong key")
        } catch (expected: GeneralSecurityException) {
        }
    }

    @Test
    fun ratingBarShowsItsRatingAndATouchSetsTheOneTheDialogReports() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reported = -1
        DialogHelper.show(activity, 5, onPositive = { reported = it })
        idle()
        val dialog = DialogHelper.dialog!!
        val bar = dialog.findViewById<ScaleRatingBar>(R.id.score_rb)
        bar.rating = 2f
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        val levels = (0 until bar.childCount).map { ((bar.getChildAt(it) as RatingStar).getChildAt(1) as ImageView).drawable.level }
        assertEquals(listOf(10000, 10000, 0, 0, 0), levels)
        val star4 = bar.getChildAt(3)
        val x = (star4.left + star4.right) / 2f
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5f, 0))
        assertEquals(4f, bar.rating)
        dialog.findViewById<View>(R.id.score_ok).performClick()
        assertEquals(4, reported)
    }
}
