/*
 * Turns a rating value into an action; null is ignored, so only a received score leads anywhere.
 */
package app.ssb.handlers

import android.content.Intent
import android.net.Uri
import com.cytario.space.fast.ui.SettingSSBActivity
import speedboost.core.VpnConstants
import util.AppLog

internal class RatingCallback(private val activity: SettingSSBActivity) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it != null) {
            // Ratings above 3 open the rating page, lower ones only get a thank-you toast.
            if (it > 3) {
                val str = VpnConstants.playStoreUrl
                val uri: Uri = Uri.parse(str)
                // Wrapped in a chooser with an empty title, so the user picks which app opens the
                // link; a rating of 4 lands here, but 3 does not.
                val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), "")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                activity.startActivity(intent)
            } else {
                val string = "Thanks for your review"
                AppLog.toast(activity, string)
            }
        }
    }
}
