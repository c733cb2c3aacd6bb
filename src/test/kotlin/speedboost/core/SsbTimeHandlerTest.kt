package speedboost.core

import android.os.Looper
import backend.BackendServer
import app.tools.DataStoreSSB
import com.cytario.space.fast.common.SsbApp
import com.google.gson.JsonParser
import model.ServerProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.bundledConfig
import start.runUntil
import start.startBackend
import start.useConfig
import vpnmanager.VpnManager
import vpnnode.ServerNode
import vpnnode.VpnGroup
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SsbTimeHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The bundled config with [changes] (JSON key to number) and an STime marking it as this test's. */
    private fun config(vararg changes: Pair<String, Int>): String {
        val json = JsonParser.parseString(bundledConfig()).asJsonObject
        // The first test detects a refetch by the stored STime no longer being 99.
        json.addProperty("STime", 99)
        changes.forEach { (key, value) -> json.addProperty(key, value) }
        return json.toString()
    }

    /**
     * Only whole seconds are stepped: 0.95 gives 57 s, and 0.1 gives 6 s once toLong truncates the
     * product.
     */
    private fun idleMinutes(minutes: Double) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((minutes * 60).toLong()))

    private fun stored(key: String) = DataStoreSSB.getSyncDs(app, key, "") as String

    private lateinit var backend: BackendServer

    @Before
    fun startSettled() {
        // The list is emptied first so the wait below ends only on a list stored by this start's
        // own fetch.
        DataStoreSSB.setDs(app, "ssb_vpn_list", "")
        backend = startBackend()
        // The start's own fetches (config, then server list) come first.
        assertTrue(runUntil(20_000) { stored("ssb_vpn_list").isNotBlank() })
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun configRefreshAfterConTimeLoadMinutesAndServerListAfter30() {
        useConfig(config("ConTimeLoad" to 1))
        DataStoreSSB.setDs(app, "ssb_vpn_list", "")
        SsbTimeHandlerHolder.sendSsbMessage("GLOBALCONFIG")
        SsbTimeHandlerHolder.sendSsbMessage("CLEARVPNMESSAGE")
        // At 57 s the one-minute ConTimeLoad has not passed, so the test's config is still the
        // stored one.
        idleMinutes(0.95)
        assertEquals(99, JsonParser.parseString(stored("ssb_global_config")).asJsonObject["STime"].asInt)
        idleMinutes(0.1)
        assertTrue(runUntil(20_000) { JsonParser.parseString(stored("ssb_global_config")).asJsonObject["STime"].asInt != 99 })
        // About 29 minutes in, the list is still empty, because its refetch waits 30 minutes
        // rather than ConTimeLoad.
        idleMinutes(28.0)
        assertEquals("", stored("ssb_vpn_list"))
        idleMinutes(1.0)
        assertTrue(runUntil(20_000) { stored("ssb_vpn_list").isNotBlank() })
    }

    @Test
    fun aConnectionIsStoppedAfterMaxConTimeMinutes() {
        useConfig(config("MaxConTime" to 1, "ConTimeLoad" to 0))
        VpnManager.startVpn(ServerProfile(), listOf(VpnGroup("us", "", listOf(ServerNode("127.0.0.1", "1194", true, "us-1")))))
        assertTrue(runUntil(1_000) { SsbApp.statusData.value == 2 })
        // With MaxConTime 1, status stays 2 through 57 s, and once the clock passes the minute the
        // connection is stopped to 0.
        idleMinutes(0.95)
        assertEquals(2, SsbApp.statusData.value)
        idleMinutes(0.1)
        assertTrue(runUntil(1_000) { SsbApp.statusData.value == 0 })
    }
}
