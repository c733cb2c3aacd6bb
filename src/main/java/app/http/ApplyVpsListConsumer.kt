/*
 * Handles a received VPS list by reloading the list through VpnConnector with a no-op action, then
 * posting VPSLIST to the time handler.
 */
package app.http

import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.SsbVpslistModel
import speedboost.core.SsbTimeHandlerHolder
import app.vpn.NoOpListAction
import app.vpn.VpnConnector

object ApplyVpsListConsumer : (SsbVpslistModel) -> Unit {
    override fun invoke(data: SsbVpslistModel) {
        VpnConnector.vpnState
        // The passed data is not read; the list comes from loadVpsList.
        VpnConnector.loadVpsList(SsbApp.appContext, NoOpListAction)
        SsbTimeHandlerHolder.sendSsbMessage("VPSLIST")
    }
}
