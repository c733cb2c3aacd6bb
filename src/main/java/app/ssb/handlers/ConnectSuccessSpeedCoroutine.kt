/*
 * Suspends for as long as connectionState emits, writing each value into secondText through the
 * speed_format_ssb string. It returns only when collection ends or is cancelled.
 */
package app.ssb.handlers

import app.databinding.ResultConnectBaseBinding
import com.cytario.space.fast.R
import com.cytario.space.fast.ui.ConnectSuccessSSBActivity
import kotlinx.coroutines.flow.collect

/**
 * 速度
 */
internal suspend fun connectSuccessSpeed(activity: ConnectSuccessSSBActivity, binding: ResultConnectBaseBinding) {
    activity.connectionState.collect { speed ->
        binding.secondText.text = activity.getString(R.string.speed_format_ssb, speed)
    }
}
