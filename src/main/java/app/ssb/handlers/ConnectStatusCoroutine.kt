package app.ssb.handlers

import com.cytario.space.fast.ui.ConnectSuccessSSBActivity
import kotlinx.coroutines.delay
import state.VpnGlobalState

// Refreshes both displayed values once per second while the screen is active.
internal suspend fun ConnectStatusCoroutine(activity: ConnectSuccessSSBActivity) {
    // The loop never exits by itself, so it stops only when the calling coroutine is cancelled.
    while (true) {
        activity.connectionState.value = VpnGlobalState.currentValue(true)
        activity.trafficState.value = VpnGlobalState.currentValue(false)
        delay(1000)
    }
}
