package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ssb.handlers.OpenNodeSsbAction
import app.vpn.VpnConnector
import com.cytario.space.fast.ui.MainActivity
import speedboost.core.VpnConstants

/**
 * Click of a screen's action view, told apart by code: 1 is About's update button (opens the store
 * page), 2 is the main screen's server row (opens the server list unless a connect is under way).
 */
class ActionClickListener(
    private val code: Int,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other code does nothing.
        when (code) {
            // The chooser gets an empty title. It lets the user pick among the apps that handle
            // the store link.
            1 -> activity.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(VpnConstants.playStoreUrl)), "")
            )
            // Code 2 needs activity to be a MainActivity, or the cast throws ClassCastException.
            2 -> VpnConnector.checkAndConnect(activity, OpenNodeSsbAction(activity as MainActivity))
        }
    }
}
