/*
 * Function object that opens PlaceSSbActivity from the given MainActivity with a plain
 * startActivity call.
 */
package app.ssb.handlers

import android.content.Intent
import com.cytario.space.fast.ui.MainActivity
import com.cytario.space.fast.ui.PlaceSSbActivity

internal class OpenPlaceSsbAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, PlaceSSbActivity::class.java))
    }
}
