/*
 * Function object that launches NodeSSBActivity through the activity's permissionLauncher rather
 * than startActivity, with the extra ssb_launch set to 2.
 */
package app.ssb.handlers

import android.content.Intent
import com.cytario.space.fast.ui.MainActivity
import com.cytario.space.fast.ui.NodeSSBActivity

internal class OpenNodeSsbAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.permissionLauncher.launch(Intent(activity, NodeSSBActivity::class.java).apply{ putExtra("ssb_launch", 2) })
    }
}
