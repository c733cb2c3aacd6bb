/*
 * Once the ad presenter calls back, this either opens the main screen when the launch flag is 0 or
 * returns OK to the caller, then closes the launch screen.
 */
package app.ssb.handlers

import ads.AdPresenter
import ads.AdSpace
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.cytario.space.fast.ui.LaunchSSBActivity
import com.cytario.space.fast.ui.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ShowStartAdCoroutine(activity: LaunchSSBActivity) {
    val s = AdSpace.sstart
    AdPresenter.showAd(activity, s) {
        val scope = activity.lifecycleScope
        // Waits until the activity is started, so navigation does not happen while it is in the
        // background.
        scope.launchWhenStarted {
            if (activity.launchFlag == 0) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } else {
                activity.setResult(Activity.RESULT_OK)
            }
            val scope2 = activity.lifecycleScope
            scope2.launch {
                delay(1000)
                activity.finish()
            }
        }
    }
}
