/*
 * Opens the privacy policy page through a system chooser when invoked.
 */
package app.ssb.handlers

import android.content.Intent
import android.net.Uri
import com.cytario.space.fast.ui.LaunchSSBActivity

internal class PrivacyPolicyOpener(private val activity: LaunchSSBActivity) : () -> Unit {
    override fun invoke() {
        val uri: Uri = Uri.parse("https://policy-site.example/privacy.html")
        val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), "")
        // The new-task flag lets the chooser start apart from this task, and exclude-from-recents
        // keeps it out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }
}
