/*
 * Counts the activities that are started but not yet stopped, and calls onForegroundChanged only
 * when that count leaves zero (foreground) or returns to zero (background).
 */
package speedboost.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

/**
 * Counts the started activities and reports when the app moves between background and
 * foreground. Pause and resume events are forwarded to Adjust.
 */
internal class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    /**
     * When this is null, transitions are still counted but not reported.
     */
    var onForegroundChanged: ((isForeground: Boolean, activity: Activity) -> Unit)? = null

    override fun onActivityStarted(activity: Activity) {
        // The check comes before the increment. When moving between activities, the new one starts
        // before the old one stops, so the count goes 1, 2, 1 and never reports.
        if (startedCount == 0) {
            onForegroundChanged?.invoke(true, activity)
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) {
            onForegroundChanged?.invoke(false, activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
