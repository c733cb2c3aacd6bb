/*
 * Picks a random server from the given list, marks it checked, and publishes it to both
 * VpnConnector holders before passing the whole list on. An empty list yields null instead.
 */
package app.vpn

import com.cytario.space.fast.http.model.GratisList
import util.AppLog

class BestServerSelector(
    private val callback: (List<GratisList>?) -> Unit
) : Function1<List<GratisList>, Unit> {
    override fun invoke(list: List<GratisList>) {
        AppLog.log("过滤ping值1.2倍后的列表 ：$list")
        if (list.isEmpty()) {
            callback(null)
            return
        }
        val best = list.random()
        best.isChecked = true
        VpnConnector.selectedServer.value = best
        VpnConnector.serverList.value = best
        callback(list)
    }
}
