/*
 * Watches the app-wide booleanFlow. Each true value triggers one toggleConnection call, launched
 * in the activity's lifecycle scope.
 */
package app.ssb.handlers

import app.support.helpers.CrashlyticsHelper
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.ui.MainActivity
import util.AppLog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun initView(activity: MainActivity) {
    SsbApp.booleanFlow.collect { isConnected ->
        if (isConnected) {
            // The flag is reset before launching, so a single true value starts the connection
            // only once.
            SsbApp.booleanFlow.value = false
            AppLog.log("连接失败后，从选择列表中返回或者从失败页返回，自动连接VPN")
            CrashlyticsHelper.getLifecycleScope(activity).launch { activity.toggleConnection() }
        }
    }
}
