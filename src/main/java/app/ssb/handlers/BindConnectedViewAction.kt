package app.ssb.handlers

import android.view.View
import com.cytario.space.fast.R
import com.cytario.space.fast.ui.MainActivity

/**
 * Shows the connected state, then opens the result screen with 1.
 */
internal class BindConnectedViewAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.bindView.apply {
            iconImage.setImageResource(R.drawable.vpn_connected)
            titleText.text = "Connected"
            animationView.visibility = View.GONE
            animationView.cancelAnimation()
        }
        activity.navigateToResult(1)
    }
}
