/*
 * Forwards a server entry chosen from the node list to the activity's click handler.
 */
package app.ssb.handlers

import com.cytario.space.fast.http.model.GratisList
import com.cytario.space.fast.ui.NodeSSBActivity

internal class NodeListCallback(private val activity: NodeSSBActivity) : (GratisList) -> Unit {
    override fun invoke(bean: GratisList) {
        activity.onServerClicked(bean)
    }
}
