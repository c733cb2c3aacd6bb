package app.ssb.handlers

import com.cytario.space.fast.ui.ConnectSuccessSSBActivity
import kotlinx.coroutines.delay
import app.support.helpers.VpnGlobalState

// Refreshes both displayed values once per second while the screen is active.
internal suspend fun ConnectStatusCoroutine(activity: ConnectSuccessSSBActivity) {
    // The loop never exits by itself, so it stops only when the calling coroutine is cancelled.
    while (true) {
        activity.connectionState.value = VpnGlobalState.currentValue(true)
        // Each sample is a rate since the one before, so the two are taken half a second apart
        // (back to back, the second would span no time).
        delay(500)
        activity.trafficState.value = VpnGlobalState.currentValue(false)
        delay(500)
    }
}
