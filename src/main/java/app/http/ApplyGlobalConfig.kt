/*
 * Applies the received global config when one is present, then posts GLOBALCONFIG to the time
 * handler.
 */
package app.http

import com.cytario.space.fast.http.model.SsbConfigModel
import speedboost.core.SsbTimeHandlerHolder
import speedboost.core.VpnConstants

object ApplyGlobalConfig : (SsbConfigModel?) -> Unit {
    override fun invoke(model: SsbConfigModel?) {
        model?.let { VpnConstants.applyConfig(it) }
        // Sent even when the model is null.
        SsbTimeHandlerHolder.sendSsbMessage("GLOBALCONFIG")
    }
}
