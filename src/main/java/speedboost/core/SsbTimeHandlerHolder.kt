/*
 * Owns one lazily created SSBTimeHandler and starts, restarts or cancels its three delayed
 * messages by a level string. Each request runs on the main dispatcher. It reads the stored global
 * config and stops if parsing gives null. Minute values from the config become milliseconds, and a
 * zero value means that timer is never started. Every scheduling step first removes the pending
 * message of the same kind, so at most one of each kind is queued.
 */
package speedboost.core

import app.tools.DataStoreSSB.getSyncDs
import util.AppLog
import com.cytario.space.fast.common.SsbApp
import com.google.gson.Gson
import com.cytario.space.fast.http.model.SsbConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * handler持有者
 * */
object SsbTimeHandlerHolder {

    /**
     * Created on first access; the handler binds to the looper of the thread that first touches
     * it, here the main thread via sendSsbMessage.
     */
    private val handlerLazy = lazy(SsbTimeHandlerFactory)

    /**
     * The first read of this property creates the handler.
     */
    private val handler: SSBTimeHandler by handlerLazy

    // Its own JVM name: the delegated private property above already has a getHandler().
    @JvmName("getTimeHandler")
    fun getHandler() = handler

    fun sendSsbMessage(level: String) {
        AppLog.launchOn(Dispatchers.Main) {
            // runBlocking inside the main-thread coroutine blocks the main thread until the store
            // read returns.
            val ds: String? = runBlocking {
                getSyncDs(SsbApp.appContext, "ssb_global_config", "") as String
            }
            val conf = Gson().fromJson(ds ?: "", SsbConfigModel::class.java) ?: return@launchOn
            // A level string not listed below does nothing.
            when (level) {
                "GLOBALCONFIG" -> {
                    if (conf.conTimeLoad == 0) return@launchOn
                    AppLog.log("---------拉取全局配置倒计时开始---------")
                    handler.removeMessages(0)
                    // For example, conTimeLoad 5 gives 5 × 60 × 1000 = 300000 ms. The ×60 is done
                    // in Int and the ×1000L in Long.
                    handler.sendEmptyMessageDelayed(0, conf.conTimeLoad.times(60).times(1000L))
                }
                "CLEARGLOBALCONFIGMESSAGE" -> {
                    AppLog.log("---------清除拉取全局配置倒计时---------")
                    handler.removeMessages(0)
                }
                "CLOSEVPN" -> {
                    // CLOSEVPN starts the disconnect timer and cancels the list refresh.
                    // CLEARVPNMESSAGE does the reverse and restarts the 30-minute (1800000 ms)
                    // refresh.
                    if (conf.maxConTime == 0) return@launchOn
                    AppLog.log("---------断开vpn连接倒计时开始---------")
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, conf.maxConTime.times(60).times(1000L))
                    AppLog.log("---------清除拉取vps列表倒计时---------")
                    handler.removeMessages(2)
                }
                "CLEARVPNMESSAGE" -> {
                    AppLog.log("---------清除断开vpn连接倒计时---------")
                    handler.removeMessages(1)
                    AppLog.log("---------拉取vps列表倒计时开始---------")
                    handler.removeMessages(2)
                    handler.sendEmptyMessageDelayed(2, 30 * 60 * 1000L)
                }
                "VPSLIST" -> {
                    AppLog.log("---------拉取vps列表倒计时开始---------")
                    handler.removeMessages(2)
                    // The list refresh is rescheduled only when statusData is not 2.
                    if (SsbApp.statusData.value != 2) {
                        handler.sendEmptyMessageDelayed(2, 30 * 60 * 1000L)
                    }
                }
                "CLEARVPSMESSAGE" -> {
                    AppLog.log("---------清除拉取vps列表倒计时---------")
                    handler.removeMessages(2)
                }
                "GLOBALCONFIG_VPSLIST" -> {
                    // A zero conTimeLoad returns before either timer is touched, so the VPS timer
                    // is not restarted in that case either.
                    if (conf.conTimeLoad == 0) return@launchOn
                    AppLog.log("---------开启拉取全局配置和vps列表倒计时---------")
                    handler.removeMessages(0)
                    handler.sendEmptyMessageDelayed(0, conf.conTimeLoad.times(60).times(1000L))
                    handler.removeMessages(2)
                    handler.sendEmptyMessageDelayed(2, 30 * 60 * 1000L)
                }
            }
        }
    }
}
