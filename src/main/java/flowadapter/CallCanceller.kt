/*
 * Wraps a Retrofit call as a no-argument function that cancels the call when invoked, so it can
 * serve as a flow close handler.
 */
package flowadapter

import retrofit2.Call

class CallCanceller(val call: Call<*>) : () -> Unit {
    override fun invoke() {
        call.cancel()
    }
}
