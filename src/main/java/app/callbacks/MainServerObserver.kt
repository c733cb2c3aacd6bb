package app.callbacks

import androidx.lifecycle.Observer
import app.speedtest.ui.CytaRioUtils
import com.cytario.space.fast.http.model.GratisList
import com.cytario.space.fast.ui.MainActivity

/**
 * Shows the selected server's flag and name in the main screen's server row; until a server is
 * chosen the row keeps its default look.
 */
class MainServerObserver(private val activity: MainActivity) : Observer<GratisList?> {
    override fun onChanged(value: GratisList?) {
        // A null server leaves the flag and name as they are, not cleared.
        val server = value ?: return
        CytaRioUtils.setFlagImage(activity.bindView.leftIcon, server.serverCouAbbr)
        activity.bindView.subtitleText.text = server.groupName
    }
}
