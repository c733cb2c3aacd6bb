/*
 * Tests several small app helpers under Robolectric. CounterShadow replaces TrafficStats with
 * counters the test sets, so VpnGlobalState.currentValue can be fed known byte counts. A loopback
 * HttpServer and the Probe Retrofit interface exercise FlowCallAdapterFactory in its async and
 * sync modes, and cancellation() collects a flow and returns the CancellationException it must end
 * with. The remaining tests check CytaRioUtils' delay text and colour and its loading of the
 * bundled profile.
 */
package lib

import android.net.TrafficStats
import android.os.Looper.getMainLooper
import android.widget.TextView
import app.speedtest.ui.CytaRioUtils
import app.support.helpers.VpnGlobalState
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import flowadapter.FlowCallAdapterFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import manager.Manager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import java.net.ConnectException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration

/** Traffic counters the test sets (Robolectric's own shadow reports every per-UID counter as unsupported). */
@Implements(TrafficStats::class)
class CounterShadow {
    companion object {
        @JvmField var rx = 0L
        @JvmField var tx = 0L
        @JvmField var others = 0L // what the rest of the device received and sent
        @JvmStatic @Implementation fun getUidRxBytes(uid: Int): Long = rx
        @JvmStatic @Implementation fun getUidTxBytes(uid: Int): Long = tx
        /**
         * Totals add the device's other traffic, while the per-UID counters report only rx and tx.
         */
        @JvmStatic @Implementation fun getTotalRxBytes(): Long = rx + others
        @JvmStatic @Implementation fun getTotalTxBytes(): Long = tx + others
    }
}

/**
 * Paths resolve against the base URL: ok gets 200 with JSON, gone gets the 404 text.
 */
interface Probe {
    @GET("ok") fun body(): Flow<JsonObject>
    @GET("gone") fun gone(): Flow<JsonObject>
}

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val app get() = SsbApp.appContext

    /** A plain local HTTP server: /ok answers {"v":1}, anything else 404 with a text body. */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val ok = ex.requestURI.path == "/ok"
            val bytes = (if (ok) "{\"v\":1}" else "no such thing").toByteArray()
            // Headers must go out, with the exact body length, before the body is written.
            ex.sendResponseHeaders(if (ok) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // Started in the initializer; JUnit makes a new instance per test, so each test gets its
        // own server, stopped in @After.
        start()
    }

    @After fun stopHttp() = http.stop(0)

    /**
     * async sets the factory's mode, which the failure test runs both ways.
     */
    private fun probe(port: Int, async: Boolean = true): Probe = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:$port/")
        .addCallAdapterFactory(FlowCallAdapterFactory().also { it.async = async })
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(Probe::class.java)

    /**
     * A flow that completes throws AssertionError, which the catch lets through, so only a
     * cancellation is returned.
     */
    private fun cancellation(flow: Flow<*>): CancellationException =
        try { runBlocking { flow.toList() }; throw AssertionError("flow completed") } catch (e: CancellationException) { e }

    /** Waits real and Robolectric time, so the sample interval is the same whichever clock the code reads. */
    private fun pass(ms: Long) {
        // Both clocks move the same amount, so the rate is near the expected value whichever clock
        // the code reads.
        Thread.sleep(ms)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @Test
    @Config(shadows = [CounterShadow::class])
    fun networkSpeedIsTheRateBetweenTwoSamples() {
        // The counters are static and last across tests in one JVM, so they are zeroed first.
        CounterShadow.rx = 0; CounterShadow.tx = 0; CounterShadow.others = 0
        VpnGlobalState.currentValue(true) // baseline sample
        // Down is read after 1000 KiB received in at least 500 ms, so at most 2000 kB/s; the 9000
        // KiB sent and 5000 KiB of other traffic must not count.
        CounterShadow.rx += 1000 * 1024; CounterShadow.tx += 9000 * 1024; CounterShadow.others += 5000 * 1024
        pass(500)
        val down = VpnGlobalState.currentValue(true)
        assertTrue("down $down kB/s", down in 1000..2000) // 1000 kB the app received in 500+ ms
        // Received bytes jump 4000 KiB but up reads only the 1000 KiB sent.
        CounterShadow.rx += 4000 * 1024; CounterShadow.tx += 1000 * 1024
        pass(500)
        val up = VpnGlobalState.currentValue(false)
        assertTrue("up $up kB/s", up in 1000..2000) // 1000 kB sent; the receive counter is not read
    }

    @Test
    fun delayTextIsHalvedInItsColourBand() {
        // Each row is raw value, text and colour band: 150 shows 75 ms, 400 shows 200 ms, 700
        // shows 350 ms, while 1000 is shown unhalved in the last band.
        val view = TextView(app)
        for ((raw, shown, colour) in listOf(
            Triple(150f, "75 ms", R.color.ssb_delay_0), Triple(400f, "200 ms", R.color.ssb_delay_1),
            Triple(700f, "350 ms", R.color.ssb_delay_2), Triple(1000f, "1000 ms", R.color.ssb_delay_2))) {
            CytaRioUtils.setDelayText(view, raw)
            assertEquals(shown, view.text.toString())
            assertEquals(shown, app.getColor(colour), view.currentTextColor)
        }
    }

    @Test
    fun loadConfigParsesBundledProfile() {
        // The loaded profile must also come back from getConfig and be registered in Manager under
        // its name.
        val profile = CytaRioUtils.loadConfig(app)
        assertEquals("127.0.0.1", profile.name)
        val remote = profile.remotes.single()
        assertEquals("127.0.0.1:1194 udp=true", "${remote.host}:${remote.port} udp=${remote.udp}")
        assertSame(profile, CytaRioUtils.getConfig())
        assertSame(profile, Manager.instance.connections["127.0.0.1"])
    }

    @Test
    fun flowAdapterEmitsBodyAndCancelsOnFailedCall() {
        val port = http.address.port
        // The 200 body is emitted once, so the collected list holds one object.
        assertEquals(listOf(1), runBlocking { probe(port).body().toList() }.map { it["v"].asInt })
        // HTTP error: cancelled with the error body as the reason.
        assertEquals("no such thing", cancellation(probe(port).gone()).message)
        // No server: Retrofit's onFailure (async) and execute (sync) both cancel with the cause.
        val dead = ServerSocket(0).use { it.localPort }
        for (async in listOf(true, false)) {
            val e = cancellation(probe(dead, async).body())
            // The cause chain is walked because the ConnectException may be wrapped.
            assertTrue("async=$async: $e", generateSequence<Throwable>(e) { it.cause }.any { it is ConnectException })
        }
    }
}
