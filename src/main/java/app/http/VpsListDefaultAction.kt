package app.http

import app.vpn.NoOpListAction
import app.vpn.VpnConnector
import com.cytario.space.fast.common.SsbApp

/**
 * Runs when the server-list fetch fails: the list the app holds (the stored copy, else the bundled
 * asset) is loaded, pinged and its best server selected.
 */
object VpsListDefaultAction : () -> Unit {
    override fun invoke() {
        // NoOpListAction: nothing more happens once the fallback list is loaded.
        VpnConnector.loadVpsList(SsbApp.appContext, NoOpListAction)
    }
}
