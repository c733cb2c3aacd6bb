package app.results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.ui.MainActivity

/**
 * Answer of the server list opened from the main screen: a server was picked (RESULT_OK), so the
 * main screen connects to it, as the Fail screen's auto-connect flag does.
 */
class MainResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A switch from a running connection stops it first: connect once the engine is idle.
            SsbApp.statusData.observe(activity, object : Observer<Int> {
                override fun onChanged(value: Int) {
                    if (value == 0 || value == 4 || value == 5) {
                        // Removed first, so later status changes cannot start a second connect.
                        SsbApp.statusData.removeObserver(this)
                        activity.toggleConnection()
                    }
                }
            })
        }
    }
}
