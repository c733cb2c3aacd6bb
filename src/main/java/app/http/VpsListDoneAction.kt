/*
 * Completion callback that runs the wrapped action first, then posts VPSLIST.
 */
package app.http

import speedboost.core.SsbTimeHandlerHolder

class VpsListDoneAction(private val onComplete: () -> Unit) : () -> Unit {
    override fun invoke() {
        onComplete()
        SsbTimeHandlerHolder.sendSsbMessage("VPSLIST")
    }
}
