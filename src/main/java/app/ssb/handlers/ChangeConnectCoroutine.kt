package app.ssb.handlers

import com.cytario.space.fast.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.AppLog

// Disables the action briefly, re-enables it a second later and continues on the main thread.
internal suspend fun ChangeConnectCoroutine(activity: MainActivity, scope: CoroutineScope) {
    activity.viewModel.canToggle = false
    // The action stays disabled for the 200 ms pause and the following second.
    delay(200)
    scope.launch {
        delay(1000)

        activity.viewModel.canToggle = true
    }

    Dispatchers.Main.let { cd ->
        AppLog.runOn(cd) { ConnectSsb(activity) }
    }
}
