/*
 * Starts the join step only while navigation is pending, clearing that flag first so repeated
 * calls do not launch it again; the Boolean itself is ignored.
 */
package app.ssb.handlers

import androidx.lifecycle.lifecycleScope
import com.cytario.space.fast.ui.LaunchSSBActivity
import kotlinx.coroutines.launch

internal class LaunchFlagCallback(private val activity: LaunchSSBActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (activity.navigationPending) {
            activity.navigationPending = false
            activity.lifecycleScope.launch { JoinModeCoroutine(activity, this) }
        }
    }
}
