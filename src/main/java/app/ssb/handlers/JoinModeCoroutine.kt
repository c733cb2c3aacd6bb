package app.ssb.handlers

import androidx.lifecycle.lifecycleScope
import com.cytario.space.fast.ui.LaunchSSBActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stops the launch countdown on the main thread and moves on to the start ad.
internal fun JoinModeCoroutine(activity: LaunchSSBActivity, scope: CoroutineScope) {
    scope.launch(Dispatchers.Main) {
        // Cancelling the timer prevents its finish callback from also moving on to the start ad.
        val copy = activity.countDownTimer
        if (copy != null) copy.cancel()

        activity.lifecycleScope.launchWhenStarted {
            ShowStartAdCoroutine(activity)
        }
    }
}
