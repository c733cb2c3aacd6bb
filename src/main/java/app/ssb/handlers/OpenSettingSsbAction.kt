/*
 * Function object that opens SettingSSBActivity from the given MainActivity with a plain
 * startActivity call.
 */
package app.ssb.handlers

import android.content.Intent
import com.cytario.space.fast.ui.MainActivity
import com.cytario.space.fast.ui.SettingSSBActivity

internal class OpenSettingSsbAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, SettingSSBActivity::class.java))
    }
}
