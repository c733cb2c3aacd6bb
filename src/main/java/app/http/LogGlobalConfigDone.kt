/*
 * Callback that only posts GLOBALCONFIG to the time handler.
 */
package app.http

import speedboost.core.SsbTimeHandlerHolder

object LogGlobalConfigDone : () -> Unit {
    override fun invoke() {
        SsbTimeHandlerHolder.sendSsbMessage("GLOBALCONFIG")
    }
}
