/*
 * Suspends while trafficState emits, formatting each value with speed_format_ssb into fourthText.
 * It returns only when collection ends or is cancelled.
 */
package app.ssb.handlers

import app.databinding.ResultConnectBaseBinding
import com.cytario.space.fast.R
import com.cytario.space.fast.ui.ConnectSuccessSSBActivity
import kotlinx.coroutines.flow.collect

internal suspend fun connectSuccessStatus(activity: ConnectSuccessSSBActivity, binding: ResultConnectBaseBinding) {
    activity.trafficState.collect { status ->
        binding.fourthText.text = activity.getString(R.string.speed_format_ssb, status)
    }
}
