/*
 * Adapts a (Boolean) -> Unit lambda to ResultCallback, forwarding each result unchanged.
 */
package app.vpn

import zb.ResultCallback

class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : ResultCallback {
    override fun onResult(success: Boolean) {
        callback(success)
    }
}
