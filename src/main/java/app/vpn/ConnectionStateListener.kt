/*
 * Turns each VPN core state event into a number stored in both VpnConnector.vpnState and
 * SsbApp.statusData: disconnected 0, connecting 1, connected 2, disconnecting 3, failed 4 and
 * timeout 5. On connect it restores the running-time counter, starts the timer coroutine held in
 * SsbApp.appScope, sets vpnRunning and schedules a delayed location refresh. On disconnect it
 * cancels that scope, resets the counters and repeats the delayed refresh only if vpnRunning was
 * set. VpnGlobalState.reportTrafficPending links the two: disconnect arms it, and the next connect
 * consumes it to store one traffic baseline.
 */
package app.vpn

import android.net.TrafficStats
import app.http.AdvertisingConfig
import app.tools.DataStoreSSB
import app.support.helpers.VpnGlobalState
import com.cytario.space.fast.common.RuntimeTimerCoroutine
import com.cytario.space.fast.common.SsbApp
import util.AppLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import speedboost.core.SsbTimeHandlerHolder
import speedboost.core.VpnConstants
import wb.VpnState
import wb.VpnStateEvent
import xb.VpnStateListener

class ConnectionStateListener : VpnStateListener {
    override fun onState(stateMessage: VpnStateEvent) {
        when (stateMessage.state) {
            VpnState.DISCONNECTED -> {
                AppLog.log("-------未连接-------")
                VpnConnector.vpnState = 0
                SsbApp.statusData.postValue(0)
                // This stops the timer coroutine started on CONNECTED; the safe call skips it when
                // no scope is stored.
                SsbApp.appScope?.cancel()
                VpnConstants.resetConnectCounters()
                SsbTimeHandlerHolder.sendSsbMessage("CLEARVPNMESSAGE")
                // The next connection stores a fresh traffic baseline.
                VpnGlobalState.reportTrafficPending = true
                // The flag gates the recheck, so a DISCONNECTED event with no CONNECTED before it,
                // or a repeated one, triggers no location refresh.
                if (VpnConnector.vpnRunning) {
                    VpnConnector.vpnRunning = false
                    AppLog.launchTask {
                        ClearVpnRecheck().run()
                    }
                }
            }
            VpnState.CONNECTING -> {
                AppLog.log("-------连接中-------")
                VpnConnector.vpnState = 1
                SsbApp.statusData.postValue(1)
            }
            VpnState.DISCONNECTING -> {
                AppLog.log("-------断开连接中-------")
                VpnConnector.vpnState = 3
                SsbApp.statusData.postValue(3)
            }
            VpnState.CONNECTED -> {
                AppLog.log("-------已连接-------")
                VpnConnector.vpnState = 2
                SsbApp.statusData.postValue(2)
                val startTime = DataStoreSSB.getSyncDs(SsbApp.appContext, "ssb_count_connect_time", 0L) as Long
                val timeTotal = DataStoreSSB.getSyncDs(SsbApp.appContext, "ssb_count_connect_second", 0) as Int
                // Example: a stored start 90 000 ms before now plus 30 stored seconds gives 90 +
                // 30 = 120; a stored start of 0 resets the count to 0.
                SsbApp.runTimeSeconds = if (startTime != 0L) {
                    ((System.currentTimeMillis() - startTime) / 1000).toInt() + timeTotal
                } else 0
                SsbApp.appScope = AppLog.launchTask {
                    RuntimeTimerCoroutine().run()
                }
                SsbTimeHandlerHolder.sendSsbMessage("CLOSEVPN")
                VpnConnector.vpnRunning = true
                AppLog.launchTask {
                    ConnectedVpnRecheck().run()
                }
                // Port check results are reported on CONNECTED, FAILED and TIMEOUT alike, whenever
                // the event carries them.
                val xlogValue = stateMessage.portResults
                if (xlogValue != null) {
                    VpnConnector.reportCoreResult(xlogValue)
                }

                // The flag is cleared before writing, so only one CONNECTED event per disconnect
                // stores a baseline.
                if (VpnGlobalState.reportTrafficPending) {
                    VpnGlobalState.reportTrafficPending = false
                    val batteryStartTime = SsbApp.appContext
                    // A UID rx count of -1 means per-UID stats are unsupported, so 0 is reported;
                    // otherwise the app's own total in KiB is used.
                    val networkData = if (TrafficStats.getUidRxBytes(SsbApp.appContext.applicationInfo.uid) == -1L) {
                        0L
                    } else {
                        (TrafficStats.getUidRxBytes(SsbApp.appContext.applicationInfo.uid) / 1024)
                    }
                    // runBlocking makes the write finish before onState returns, blocking the
                    // calling thread meanwhile.
                    runBlocking {
                        DataStoreSSB.setDs(batteryStartTime, "ConnectedTraffic", networkData)
                    }
                }
            }
            VpnState.FAILED -> {
                AppLog.log("-------连接失败-------")
                VpnConnector.vpnState = 4
                SsbApp.statusData.postValue(4)

                val xlogValue = stateMessage.portResults
                if (xlogValue != null) {
                    VpnConnector.reportCoreResult(xlogValue)
                }
            }
            VpnState.TIMEOUT -> {
                AppLog.log("-------连接超时-------")
                VpnConnector.vpnState = 5
                SsbApp.statusData.postValue(5)

                val xlogValue = stateMessage.portResults
                if (xlogValue != null) {
                    VpnConnector.reportCoreResult(xlogValue)
                }
            }
        }
    }

    private class ConnectedVpnRecheck {
        suspend fun run() {
            delay(2000)
            AdvertisingConfig.locationSsbWithDefaults()
        }
    }

    private class ClearVpnRecheck {
        suspend fun run() {
            delay(2000)
            AdvertisingConfig.locationSsbWithDefaults()
        }
    }
}
