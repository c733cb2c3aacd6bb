package app.observers

import androidx.lifecycle.Observer
import com.cytario.space.fast.http.model.GratisList
import com.cytario.space.fast.ui.NodeSSBActivity

/**
 * Follows the selected server on the server list: its country is the "from" of the change-server
 * dialog, and the rows' check marks are redrawn.
 */
class NodeSelectionObserver(private val activity: NodeSSBActivity) : Observer<GratisList> {
    override fun onChanged(value: GratisList) {
        activity.couAbbr = value.serverCouAbbr
        // Redraws every row, since the positions of the old and new selected rows are not known
        // here.
        activity.serverAdapter?.notifyDataSetChanged()
    }
}
