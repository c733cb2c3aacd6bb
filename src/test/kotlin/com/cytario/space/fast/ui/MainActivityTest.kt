/*
 * Drives MainActivity and the screens it opens through the VPN flow under Robolectric. This covers
 * list loading, best-server choice, connect and stop, failure and retry, server picking, and taps
 * that must not start the engine. State lives in singletons shared across tests: VpnConnector's
 * selected server, list and callbacks, SsbApp.statusData (read here as 0 idle, 1 connecting, 2
 * connected) and the DataStoreSSB settings. So @Before resets them and waits for a selected
 * server, and @After stops the engine and destroys every screen built through open. Started
 * screens are only recorded, so next builds the activity from its recorded intent.
 */
package com.cytario.space.fast.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.tools.DataStoreSSB
import app.vpn.ConnectionStateListener
import app.vpn.NoOpListAction
import app.vpn.VpnConnector
import app.vpn.service.ServiceHolder
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import lib.CounterShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import speedboost.core.VpnConstants
import start.runUntil
import start.startedIntents
import wb.VpnState
import wb.VpnStateEvent

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as SsbApp
    private val assetConfig = String(Base64.decode(app.assets.open("config").readBytes(), Base64.DEFAULT))
    /**
     * Every screen built through open, destroyed in reverse order after each test.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    @Before
    fun idleWithBundledList() {
        // Objects and the settings store outlive a test, so each test sets what it starts from.
        DataStoreSSB.setDs(app, "ssb_global_config", assetConfig)
        DataStoreSSB.setDs(app, "ssb_vpn_list", "")
        DataStoreSSB.setDs(app, "ssb_app_installReferrer", false)
        // Counters, the selected server and the held list are cleared so one test's choice cannot
        // leak into the next.
        VpnConstants.resetConnectCounters()
        VpnConnector.selectedServer.value = null
        VpnConnector.serverList.value = null
        // The engine's idle report, and the VPN permission already granted.
        SsbApp.statusData.value = 0
        ShadowVpnService.setPrepareResult(null)
        startedIntents()
        // SsbApp's start-up list fetch fails (no backend answers here): it falls back on the list the app holds.
        assertTrue(runUntil { VpnConnector.selectedServer.value != null })
    }

    @After
    fun stopEngineAndCloseScreens() {
        VpnConstants.stopService()
        // Half a second lets the stop run its course before the screens are destroyed.
        runUntil(500) { false }
        screens.reversed().forEach { it.pause().stop().destroy() }
        SsbApp.booleanFlow.value = false
    }

    /**
     * Records the controller for teardown; a null intent builds the activity with its default
     * intent.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()

    private fun loadServers() {
        // Clearing the selection first makes the wait below prove that this load chose a server,
        // not a leftover.
        VpnConnector.selectedServer.value = null
        VpnConnector.loadVpsList(app, NoOpListAction)
        assertTrue(runUntil { VpnConnector.selectedServer.value != null })
    }

    private fun mainWithServers() = open(MainActivity::class.java).also { loadServers() }

    /** The bundled server list (each server on its own loopback address) as the cached list. */
    private fun serversOnOwnLoopbackAddresses() {
        DataStoreSSB.setDs(app, "ssb_vpn_list", String(Base64.decode(app.assets.open("vps").readBytes(), Base64.DEFAULT)))
    }

    /** The screen started next, built from its intent. */
    private fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        // Polls up to 10 s, checking each new batch of started intents for the most recent one
        // aimed at cls.
        assertTrue(runUntil(10_000) { intent = startedIntents().lastOrNull { it.component?.className == cls.name }; intent != null })
        return open(cls, intent)
    }

    private fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Measuring and laying out with a 4000 px height makes the RecyclerView create its rows, so
     * childCount and getChildAt see every row that fits.
     */
    private fun rows(list: NodeSSBActivity) =
        list.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    @Test
    fun failedListFetchAtStartLeavesAServerOfTheBundledListToConnect() {
        val main = open(MainActivity::class.java)
        // The subtitle shows the selected server's groupName even though the start-up fetch
        // failed.
        assertEquals(VpnConnector.selectedServer.value!!.groupName, main.bindView.subtitleText.text.toString())
        main.bindView.iconImage.performClick()
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
    }

    @Test
    fun mainScreenShowsTheServerOpensItsScreensAndOffersToConnect() {
        val main = mainWithServers()
        assertEquals("Tap to Connect", main.bindView.titleText.text.toString())
        assertEquals(VpnConnector.selectedServer.value!!.groupName, main.bindView.subtitleText.text.toString())
        startedIntents() // the launch screen the foreground tracker reopens
        // Settings and location must each start their screen, in that order, and nothing else.
        for (id in listOf(R.id.setting_home, R.id.location_home)) main.findViewById<View>(id).performClick()
        assertEquals(listOf(SettingSSBActivity::class.java.name, PlaceSSbActivity::class.java.name),
            startedIntents().map { it.component!!.className })

        // The auto-connect offer shown at start: accepting it connects.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.steer_Sure).performClick()
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
    }

    @Test
    fun tapConnectsTheBestServerAndOpensSuccessWithItsSpeeds() {
        val main = mainWithServers()
        // No list held yet: the connect loads the bundled list, pings it and picks the best server itself.
        VpnConnector.serverList.value = null
        val states = ArrayList<Int>()
        val record = Observer<Int> { states += it }
        // observeForever delivers the current value at once, which drop(1) below removes before
        // the sequence is compared.
        SsbApp.statusData.observeForever(record)
        main.bindView.iconImage.performClick()
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
        SsbApp.statusData.removeObserver(record)
        assertEquals(listOf(1, 2), states.drop(1)) // connecting (the home screen's "Connecting"), then connected
        val best = VpnConnector.selectedServer.value!!
        // After connecting, the held list value equals the chosen server.
        assertEquals(best, VpnConnector.serverList.value)
        // The config's FCountry is US: the best server is a US one within 1.2 times the lowest US ping.
        val us = VpnConnector.callbacks.filter { it.serverCouAbbr == "US" }
        assertEquals("US", best.serverCouAbbr)
        // With a lowest US ping of 100, for example, the chosen server may ping at most 120.
        assertTrue(best.pingValue <= us.minOf { it.pingValue } * 1.2f)
        // Pinging leaves callbacks sorted by ascending ping.
        assertEquals(VpnConnector.callbacks.sortedBy { it.pingValue }, VpnConnector.callbacks)

        val success = next(ConnectSuccessSSBActivity::class.java)
        // The main screen keeps the connected look after its binding's pass for state 2.
        assertEquals("Connected", main.bindView.titleText.text.toString())
        assertEquals(View.GONE, main.bindView.animationView.visibility)
        assertEquals(best.alias_ser, text(success, R.id.result_content_Server))
        assertEquals(best.serverAddress, text(success, R.id.result_content_Address))
        // Waits past one second so the per-second speed update has run at least once.
        runUntil(1_200) { false }
        // Set each second from the traffic counters (a rate since the previous sample).
        val speed = Regex(success.getString(R.string.speed_format_ssb, 0).replace("0", "-?\\d+"))
        assertTrue(text(success, R.id.result_content_Download).matches(speed))
        assertTrue(text(success, R.id.result_content_Upload).matches(speed))
    }

    @Test
    @Config(shadows = [CounterShadow::class])
    fun tapWhenConnectedStopsTheEngineAndOpensTheReport() {
        CounterShadow.rx = 1000 * 1024; CounterShadow.others = 0
        val main = mainWithServers()
        main.bindView.iconImage.performClick()
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
        // Three seconds connected gives the 00:00:02 to 00:00:04 window checked on the report,
        // which allows some timing slack.
        runUntil(3_000) { false }
        // During the session the app receives 2 MB, the rest of the device 4 MB.
        CounterShadow.rx += 2048 * 1024; CounterShadow.others += 4096 * 1024
        startedIntents()

        // With the referrer flag set, a confirm comes first.
        DataStoreSSB.setDs(app, "ssb_app_installReferrer", true)
        main.bindView.iconImage.performClick()
        runUntil(500) { false }
        // The tap only opens the confirm dialog, and the engine stays connected until dis_connect
        // is pressed.
        assertEquals(2, SsbApp.statusData.value)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dis_connect).performClick()
        assertTrue(runUntil { SsbApp.statusData.value == 0 })
        assertNull(ServiceHolder.service)
        val report = next(ConnectCancelSSBActivity::class.java)
        assertTrue(text(report, R.id.result_content_Duration).matches(Regex("00:00:0[2-4]")))
        // The report counts only the app's 2048 KB received during the session: the 1000 KB before
        // it and the device's other traffic are left out.
        assertEquals("2.0 MB", text(report, R.id.result_content_Traffic))
        val server = VpnConnector.selectedServer.value!!
        assertEquals(server.serverArea, text(report, R.id.result_content_Region))
        assertEquals(server.serverAddress, text(report, R.id.result_content_Address_dis))
    }

    @Test
    fun anEmptyServerListIsAnsweredWithNull() {
        // The answer starts non-null, so reaching null proves the callback ran.
        var answer: Any? = "none"
        VpnConnector.loadVpnServers(emptyList(), 0, app) { answer = it }
        assertTrue(runUntil(5_000) { answer == null })
    }

    @Test
    fun failedEngineOpensFailWhereRetryListsServersAndFinishReconnects() {
        // Strategies without smart mode (modeCode 1) give the engine an empty node group: it fails.
        val config = JsonParser.parseString(assetConfig).asJsonObject.apply { add("strategyList", JsonArray()) }
        DataStoreSSB.setDs(app, "ssb_global_config", config.toString())
        val main = mainWithServers()
        main.bindView.iconImage.performClick()
        val fail = next(ConnectFailSSBActivity::class.java)
        fail.findViewById<View>(R.id.server_list_result).performClick()
        val list = startedIntents().last()
        assertEquals(NodeSSBActivity::class.java.name, list.component!!.className)
        // ssb_launch 3 marks a list opened from the fail screen; from the main screen it is 2, as
        // checked in a later test.
        assertEquals(3, list.getIntExtra("ssb_launch", 0))
        assertTrue(fail.isFinishing)

        // The original config is restored so the retry below can connect.
        DataStoreSSB.setDs(app, "ssb_global_config", assetConfig)
        runUntil(1_000) { false } // the state icon's one-second debounce
        // A fresh fail screen is built directly rather than from a recorded intent.
        val again = open(ConnectFailSSBActivity::class.java)
        again.findViewById<View>(R.id.try_again_result).performClick()
        assertTrue(again.isFinishing)
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
        next(ConnectSuccessSSBActivity::class.java)

        // The failure left no flag behind that would swallow the next stop: it opens the Report.
        DataStoreSSB.setDs(app, "ssb_app_installReferrer", false)
        runUntil(1_000) { false }
        startedIntents()
        main.bindView.iconImage.performClick()
        next(ConnectCancelSSBActivity::class.java)
    }

    @Test
    fun serverListShowsPingOrderAndAPickIsSelectedAndConnected() {
        serversOnOwnLoopbackAddresses()
        val main = mainWithServers()
        startedIntents()
        main.findViewById<View>(R.id.jiedian_bg).performClick()
        // Only the list request was started after the previous call discarded the others.
        val request = startedIntents().single()
        assertEquals(2, request.getIntExtra("ssb_launch", 0))
        val list = open(NodeSSBActivity::class.java, request)
        val rows = rows(list)
        val sorted = VpnConnector.callbacks.sortedBy { it.pingValue }
        // One row per server, in ascending ping order, each with a groupName title and a delay
        // ending in " ms".
        assertEquals(sorted.size, rows.childCount)
        sorted.forEachIndexed { i, server ->
            val row = rows.getChildAt(i)
            assertEquals(server.groupName, text(row, R.id.item_title))
            val delay = row.findViewById<TextView>(R.id.item_delay)
            assertTrue(delay.text.endsWith(" ms"))
            // The delay colour must be one of the three delay bands.
            assertTrue(delay.currentTextColor in listOf(R.color.ssb_delay_0, R.color.ssb_delay_1, R.color.ssb_delay_2).map { app.getColor(it) })
        }
        // Picks a server other than the current selection, so the change is visible.
        val pick = sorted.first { it != VpnConnector.selectedServer.value }
        rows.getChildAt(sorted.indexOf(pick)).performClick()
        assertEquals(pick, VpnConnector.selectedServer.value)
        // Outside a connection, the pick only sets the selection and finishes the list with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertTrue(list.isFinishing)

        // Back on the main screen, the picked server is connected.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
        assertEquals(pick, VpnConnector.selectedServer.value)
    }

    @Test
    fun whileConnectedPickingAServerAsksFirstThenStopsTheEngine() {
        serversOnOwnLoopbackAddresses()
        val main = mainWithServers()
        main.bindView.iconImage.performClick()
        assertTrue(runUntil { SsbApp.statusData.value == 2 })
        val list = open(NodeSSBActivity::class.java)
        val current = VpnConnector.selectedServer.value!!
        val pick = VpnConnector.callbacks.first { it != current }
        // The row index follows callbacks order, which is the order the list shows.
        rows(list).getChildAt(VpnConnector.callbacks.indexOf(pick)).performClick()
        // While connected, a pick neither closes the list nor stops the engine: a dialog asks
        // first.
        assertTrue(!list.isFinishing && SsbApp.statusData.value == 2)
        // The dialog text names the current and the picked server's country codes.
        assertEquals(app.getString(R.string.change_server, current.serverCouAbbr, pick.serverCouAbbr),
            text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.change_context))

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.change_reconnect).performClick()
        // Confirming stops the engine, keeps the pick selected and closes the list.
        assertTrue(runUntil { SsbApp.statusData.value == 0 })
        assertEquals(pick, VpnConnector.selectedServer.value)
        assertTrue(list.isFinishing)
    }

    @Test
    fun tapsThatMustNotStartTheEngine() {
        // No server loaded yet.
        VpnConnector.selectedServer.value = null
        val main = open(MainActivity::class.java)
        main.bindView.iconImage.performClick()
        // With no selected server the tap only shows a toast.
        assertEquals("The server is not ready, please wait", ShadowToast.getTextOfLatestToast())
        loadServers()

        // A SIM of China: the limit dialog shows instead.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cn")
        main.bindView.iconImage.performClick()
        runUntil(2_000) { false }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.limit_OK).isShown)
        assertEquals(0, SsbApp.statusData.value)
        assertNull(ServiceHolder.service)
        // Set back to us so the checks that follow are not blocked by the SIM rule.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")

        // No network.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info the app sees no connection and refuses to start.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.bindView.iconImage.performClick()
        runUntil(2_000) { false }
        assertEquals(app.getString(R.string.tip_network_not_connected_ssb), ShadowToast.getTextOfLatestToast())
        assertEquals(0, SsbApp.statusData.value)
        assertNull(ServiceHolder.service)

        // A tap while the engine is connecting.
        ConnectionStateListener().onState(VpnStateEvent(VpnState.CONNECTING, null))
        runUntil(200) { false }
        assertEquals("Connecting", main.bindView.titleText.text.toString())
        main.bindView.iconImage.performClick()
        runUntil(2_000) { false }
        assertEquals(app.getString(R.string.ssb_connecting_tip), ShadowToast.getTextOfLatestToast())
        // The state stays at connecting, and no service was started by the tap.
        assertEquals(1, SsbApp.statusData.value)
        assertNull(ServiceHolder.service)
    }
}
