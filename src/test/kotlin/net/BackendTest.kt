package net

import ads.AdPresenter
import ads.AdSpace
import androidx.fragment.app.FragmentActivity
import android.os.Looper.getMainLooper
import app.http.AdvertisingConfig
import app.http.ApplyGlobalConfig
import app.network.DomainFailoverInterceptor
import app.tools.DataStoreSSB
import app.vpn.ServerUpdateTask
import app.vpn.VpnConnector
import backend.BackendServer
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.GratisList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import speedboost.core.SsbTimeHandlerHolder
import start.startBackend
import wb.PortCheckResult
import java.io.IOException
import java.nio.file.Files

/** The network layer against the backend stand-in on this machine, through the app's own code (real SsbApp). */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    /**
     * One server for the whole class; tests that stop it start it again in finally, so later tests
     * find it running.
     */
    companion object {
        lateinit var server: BackendServer

        // R.string.backend_url = http://127.0.0.1:18080/ (HttpConfig.baseUrl reads it once the app runs).
        @BeforeClass @JvmStatic fun startServer() { server = startBackend("http://127.0.0.1:18080/") }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    private val app get() = SsbApp.appContext

    /**
     * Polls for up to 30 s of real time, idling the main looper each turn so posted work can run;
     * a timeout throws with what was awaited.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun stored(key: String) = DataStoreSSB.getSyncDs(app, key, "") as String

    /** Clears what a successful config fetch sets, so only a fetch during the test can set it again. */
    private fun forgetConfig() {
        DataStoreSSB.setDs(app, "ssb_global_config", "")
        AdPresenter.maxInterstitialClicks = 0
        // Removes the pending timer, so hasMessages(0) later proves that a fetch armed it again.
        SsbTimeHandlerHolder.getHandler().removeMessages(0)
    }

    /** Clears what the config and list fetches set, then waits until a fetch has set it again from the stand-in. */
    private fun fetchedFromBackend(start: () -> Unit) {
        forgetConfig()
        DataStoreSSB.setDs(app, "ssb_vpn_list", "")
        // Cleared so the match below proves a fresh list delivery, not an old one.
        VpnConnector.callbacks.clear()
        start()
        val handler = SsbTimeHandlerHolder.getHandler()
        // 3 comes only from the served config; forgetConfig left it at 0.
        waitFor("config applied and timer armed") { AdPresenter.maxInterstitialClicks == 3 && handler.hasMessages(0) }
        // The stand-in's config.json (the bundled asset has IntClick 2, ConTimeLoad 240).
        assertTrue(stored("ssb_global_config").contains("\"ConTimeLoad\":60"))
        waitFor("list reloaded") { VpnConnector.callbacks.any { it.alias_ser == "us-chicago-1" } }
        assertTrue(stored("ssb_vpn_list").contains("us-chicago-1"))
    }

    @Test
    fun startAndRefreshTimersFetchConfigAndServerList() {
        fetchedFromBackend { } // SsbApp.onCreate's GlobalConfSetup, which runs once the main looper idles
        // What SSBTimeHandler does when its timers fire: 0 = config fetch, 2 = server-list fetch.
        fetchedFromBackend { SsbTimeHandlerHolder.getHandler().run { sendEmptyMessage(0); sendEmptyMessage(2) } }
    }

    @Test
    fun locationAndReportsReachServerInPlainForm() {
        // Emptied so the stored JSON checked below can only come from this call.
        DataStoreSSB.setDs(app, "ssb_ip_json", "")
        runBlocking { AdvertisingConfig.locationSsbWithDefaults() }
        assertTrue(stored("ssb_ip_json"), stored("ssb_ip_json").contains("\"geoplugin_request\":\"127.0.0.1\""))

        VpnConnector.selectedServer.value = GratisList("ssb", "pw", "jp-tokyo-1", "127.0.0.1", "JP", "Tokyo", 1,
            "Japan - Tokyo", 0, "Asia", "udp:1194", "443", "", "JP", pingValue = 42f)
        val stats = server.stats.size
        // The port result is reported as point 1194, joinStatus 0 for the true flag, linkTimes 120
        // and protocolTypes 2.
        runBlocking { ServerUpdateTask(listOf(PortCheckResult(1194, true, 120, 2))).run() }
        // Exactly one report per run.
        assertEquals(stats + 1, server.stats.size)
        val report = server.stats.last()
        assertTrue(report, report.contains("\"ip\":\"127.0.0.1\"") && report.contains("\"proxAlias\":\"jp-tokyo-1\"")
            && report.contains("{\"point\":1194,\"joinStatus\":0,\"linkTimes\":120,\"protocolTypes\":2}"))

        // A full-screen ad shown while connected pays its impression (zero for a stand-in ad): reported.
        val events = server.events.size
        // Clears the install-referrer flag before loading; SharedStoreTest shows that a set flag
        // can skip an ad.
        DataStoreSSB.setDs(app, "ssb_app_installReferrer", false)
        AdPresenter.preloadAd(AdSpace.slocation)
        waitFor("location ad loaded") { AdPresenter.loadedAds[AdSpace.slocation] != null }
        val unit = AdPresenter.loadedAds[AdSpace.slocation]!!.adUnit
        // Status 2 is the connected state the revenue report is tied to; it is reset to 0 once the
        // report arrives.
        SsbApp.statusData.value = 2
        SsbApp.firstRun = false
        AdPresenter.showAd(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), AdSpace.slocation)
        waitFor("ad revenue report") { server.events.size > events }
        SsbApp.statusData.value = 0
        assertTrue(server.events.last(), server.events.last().contains("\"report_id\":\"$unit\"")
            && server.events.last().contains("\"report_values\":0") && server.events.last().contains("\"report_format\":\"int\""))
    }

    @Test
    fun deadFirstDomainFallsOverToNext() {
        // Nothing on the base URL; the stand-in only on the app's failover domain.
        server.stop()
        val next = startBackend(app.getString(R.string.backend_failover_url))
        try {
            forgetConfig()
            var failed = false
            // The error callback not being called shows that the failover domain answered the
            // request.
            runBlocking { AdvertisingConfig.fetchSpeedConfig(ApplyGlobalConfig) { failed = true } }
            assertFalse(failed)
            assertEquals(3, AdPresenter.maxInterstitialClicks)
            assertTrue(stored("ssb_global_config").contains("\"ConTimeLoad\":60"))
        } finally {
            next.stop()
            server = startBackend()
        }
    }

    @Test
    fun failoverAsksEachLaterDomainOnce() {
        // First domain down, the second answers 500, the third is down: each is asked once, then the call fails.
        val asked = ArrayList<String>()
        // The failover interceptor is added first so it wraps the recording one; every retry
        // passes through the recorder with its new host.
        val client = OkHttpClient.Builder()
            .addInterceptor(DomainFailoverInterceptor(arrayListOf("http://a.test/", "http://b.test/", "http://c.test/")))
            .addInterceptor { chain ->
                val host = chain.request().url.host.also { asked += it }
                // A 500 from b.test also moves on to the next domain. After c.test fails the call
                // throws, and a.test is never asked again.
                if (host != "b.test") throw IOException("$host down")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("error")
                    .body("".toResponseBody()).build()
            }.build()
        assertThrows(IOException::class.java) { client.newCall(Request.Builder().url("http://a.test/ssb/config").build()).execute() }
        assertEquals(listOf("a.test", "b.test", "c.test"), asked)
    }

    @Test
    fun non200ResponseCodeTakesErrorPath() {
        // A stand-in over an empty data dir answers ssb/config with responseCode 404.
        val empty = Files.createTempDirectory("backend-empty").toFile()
        server.stop()
        server = startBackend(dir = empty)
        try {
            forgetConfig()
            var failed = false
            runBlocking { AdvertisingConfig.fetchSpeedConfig(ApplyGlobalConfig) { failed = true } }
            assertTrue(failed)
            // Nothing was applied: both values stay as forgetConfig left them.
            assertEquals(0, AdPresenter.maxInterstitialClicks)
            assertEquals("", stored("ssb_global_config"))
        } finally {
            server.stop()
            server = startBackend()
        }
    }
}
