package speedboost.core

import android.app.Activity
import android.content.Intent
import com.cytario.space.fast.ui.LaunchSSBActivity

/** Opens [LaunchSSBActivity] when called with true. */
internal object ShowLaunchCallback : (Boolean, Activity) -> Unit {
    override fun invoke(show: Boolean, activity: Activity) {
        // A false value, as sent on going to the background, does nothing.
        // The launch screen itself (a cold start) needs no second launch screen.
        if (show && activity !is LaunchSSBActivity) {
            val intent = Intent(activity, LaunchSSBActivity::class.java).apply {
                // NEW_TASK with CLEAR_TOP brings the launch screen to the front and clears
                // activities above it.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("launch", 1)
            }
            activity.startActivityForResult(intent, 0)
        }
    }
}
