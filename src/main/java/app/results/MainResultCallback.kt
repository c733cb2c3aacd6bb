package app.results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cytario.space.fast.ui.MainActivity

/**
 * Answer of the server list opened from the main screen: a server was picked (RESULT_OK), so the
 * main screen connects to it, as the Fail screen's auto-connect flag does.
 */
class MainResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.toggleConnection()
        }
    }
}
