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
            // The binding's pending pass binds 2 like 1 (connecting): it runs first, so this look stays.
            executePendingBindings()
            iconImage.setImageResource(R.drawable.vpn_connected)
            titleText.text = "Connected"
            animationView.visibility = View.GONE
            animationView.playAnimation()
        }
        activity.navigateToResult(1)
    }
}
