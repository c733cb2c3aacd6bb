package ads

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import util.AppLog
import kotlin.jvm.internal.Ref

/**
 * Waits, while [waiting] holds and for at most [AdPresenter.requestCount] seconds, for the finish
 * ad to load, then runs [callback] on the main thread.
 */
class AdFinishContinuation(
    private val waiting: Ref.BooleanRef,
    private val callback: () -> Unit,
) {
    fun start(): Job = AppLog.launchTask {
        var waitedTenths = 0
        // Counts 100 ms steps: requestCount 3 allows 30 checks, about three seconds.
        while (waiting.element && waitedTenths < AdPresenter.requestCount * 10) {
            if (AdPresenter.loadedAds[AdSpace.sfinish] != null) {
                waiting.element = false
            } else {
                delay(100)
                waitedTenths++
            }
        }
        // Runs whether the ad loaded, time ran out or the flag was cleared elsewhere.
        callback()
    }
}
