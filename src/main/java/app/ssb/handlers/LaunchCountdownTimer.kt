/*
 * Countdown that logs the remaining whole seconds on each tick and calls the finish callback when
 * time runs out.
 */
package app.ssb.handlers

import android.os.CountDownTimer
import com.cytario.space.fast.ui.LaunchSSBActivity
import util.AppLog

internal class LaunchCountdownTimer(
    millisInFuture: Long,
    private val activity: LaunchSSBActivity,
    private val finishCallback: () -> Unit,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division plus one: 2,400 ms left logs 3s, and 999 ms logs 1s.
        val tickMsg = "launch downtime " + (millisUntilFinished / 1000 + 1) + "s"
        AppLog.log(tickMsg)
    }

    override fun onFinish() {
        AppLog.log("launch downtime finish")
        finishCallback()
    }
}
