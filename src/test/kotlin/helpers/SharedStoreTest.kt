/*
 * Checks that a flag the install-referrer listener writes is what AdPresenter.hasInstallReferrer
 * later reads. ReferrerService fakes the referrer service with a fixed referrer. answer() passes
 * it and a result code to InstallReferrerListener.onInstallReferrerSetupFinished and returns it so
 * its ended flag can be checked. The first test walks the flag through several answers; the second
 * loads a start ad, records an organic install and checks that showAd skips the ad but keeps it
 * loaded.
 */
package helpers

import ads.AdPresenter
import ads.AdSpace
import ads.SsbAdsLoader
import android.os.Bundle
import android.os.Looper.getMainLooper
import androidx.fragment.app.FragmentActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.InnerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import speedboost.core.InstallReferrerListener

/** Issue 5: a value one caller stores under a key is read by another through the one store. */
@RunWith(RobolectricTestRunner::class)
class SharedStoreTest {
    /**
     * The cast is needed because InstallReferrerListener is given the app itself.
     */
    private val app = RuntimeEnvironment.getApplication() as SsbApp

    /** Play's referrer service, answering with the given referrer. */
    private class ReferrerService(private val referrer: String?) : InstallReferrerClient() {
        /**
         * Set only by endConnection, so each test can check that the listener closed the
         * connection on its path.
         */
        var ended = false
        override fun isReady() = true
        /**
         * Left empty because the tests call onInstallReferrerSetupFinished themselves with the
         * code they want.
         */
        override fun startConnection(listener: InstallReferrerStateListener) {}
        override fun endConnection() { ended = true }
        /**
         * ReferrerDetails reads the referrer from the "install_referrer" bundle key, so a null
         * referrer gives details without one.
         */
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
    }

    private fun answer(referrer: String?, code: Int) =
        ReferrerService(referrer).also { InstallReferrerListener(it, app).onInstallReferrerSetupFinished(code) }

    @Test
    fun referrerFlagWrittenByTheListenerIsReadByAdPresenter() {
        // The organic referrer sets the flag to true; the next two answers must leave it true.
        val organic = answer("utm_source=google-play&utm_medium=organic", InstallReferrerResponse.OK)
        assertTrue(AdPresenter.hasInstallReferrer())
        assertTrue(organic.ended)
        // An unavailable service, or a referrer that can't be read, writes nothing; the connection is ended all the same.
        val down = answer("utm_medium=cpc", InstallReferrerResponse.SERVICE_UNAVAILABLE)
        assertTrue(AdPresenter.hasInstallReferrer())
        assertTrue(down.ended)
        assertTrue(answer(null, InstallReferrerResponse.OK).ended)
        assertTrue(AdPresenter.hasInstallReferrer())
        // This cpc referrer arriving with OK turns the flag false.
        answer("utm_source=ads&utm_medium=cpc", InstallReferrerResponse.OK)
        assertFalse(AdPresenter.hasInstallReferrer())
    }

    @Test
    fun startAdIsSkippedForAnOrganicInstall() {
        SsbAdsLoader.loadAppOpenAd(AdSpace.sstart, InnerConfig(0, "9257395921", 9, "open")) {}
        // Idling the main looper lets the app-open load finish before the referrer is recorded.
        shadowOf(getMainLooper()).idle()
        answer("utm_medium=organic", InstallReferrerResponse.OK)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answered = false
        // The callback must run at once, with null, since the ad is skipped rather than shown.
        AdPresenter.showAd(activity, AdSpace.sstart) { assertEquals(null, it); answered = true }
        assertTrue(answered)
        assertNotNull(AdPresenter.loadedAds[AdSpace.sstart]) // not shown, so still there
    }
}
