/*
 * Carries out the countdown messages scheduled by SsbTimeHandlerHolder. what 0 fetches the global
 * config, what 1 marks the VPN disconnected and stops the service, and what 2 fetches the VPS
 * list. Any other value is ignored. The constructor with no arguments binds the handler to the
 * creating thread's looper.
 */
package speedboost.core

import android.os.Handler
import android.os.Message
import android.os.RemoteException
import app.vpn.VpnConnector
import app.http.AdvertisingConfig
import app.http.ApplyGlobalConfig
import app.http.ApplyVpsListConsumer
import app.http.LogGlobalConfigDone
import app.http.VpsListDefaultAction
import app.http.VpsListDoneAction
import app.vpn.service.ServiceHolder
import util.AppLog
import vpnmanager.VpnManager
import com.soltavan.vpnssb.core.VpnLog

/**
 * 倒计时handler
 * */
class SSBTimeHandler : Handler() {

    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            AppLog.log("---------倒计时结束 拉取全局配置---------")
            // Both fetches are launched through launchTask, so handleMessage returns without
            // waiting for them.
            AppLog.launchTask {
                AdvertisingConfig.fetchSpeedConfig(ApplyGlobalConfig, LogGlobalConfigDone)
            }
        } else if (msg.what == 1) {
            AppLog.log("---------倒计时结束 断开vpn---------")
            // The flag is cleared before the stop call, so it stays false even when the service is
            // null or stopVpn throws.
            VpnConnector.connected = false
            VpnManager.instance
            try {
                ServiceHolder.service?.stopVpn(false)
            } catch (e: RemoteException) {
                VpnLog.logException(null, e)
            }
        } else if (msg.what == 2) {
            AppLog.log("---------倒计时结束 拉取vps列表---------")
            AppLog.launchTask {
                AdvertisingConfig.fetchSpeedListConfig(ApplyVpsListConsumer, VpsListDoneAction(VpsListDefaultAction))
            }
        }
    }

}
