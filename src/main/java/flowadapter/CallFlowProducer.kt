/*
 * Drives one Retrofit call into a channel-flow producer scope. A started flag shared across
 * collections lets only the first collection run the call. In async mode the call is enqueued with
 * a ResponseCallback; otherwise it is executed on the collecting coroutine and the response is
 * emitted directly. Failures cancel the scope, and awaitClose cancels the call once the channel
 * closes.
 */
package flowadapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.viewutils.ViewUtilsBase.sendResponse as emitResponse
import retrofit2.Call
import support.Utils
import java.util.concurrent.atomic.AtomicBoolean

class CallFlowProducer<T : Any>(
        private val started: AtomicBoolean,
        private val async: Boolean,
        private val call: Call<T>,
        private val callAdapter: FlowCallAdapter<T>
) {
    suspend fun produceCalls(producerScope: ProducerScope<T>) {
        // The call runs only once, however often the flow is collected
        if (!started.compareAndSet(false, true)) return

        if (async) {
            call.enqueue(
                    ResponseCallback(
                            producerScope,
                            callAdapter.unwrapBody
                    )
            )
        } else {
            try {
                // execute blocks the collecting thread until the response arrives. Any throwable,
                // including IO errors, cancels the scope with that throwable as the cause.
                val response = call.execute()
                emitResponse(producerScope, response, callAdapter.unwrapBody)
            } catch (throwable: Throwable) {
                Utils.cancelScope(producerScope, CancellationException(throwable.localizedMessage, throwable))
            }

        }

        // Suspends until the channel closes or the collector cancels, then cancels the call. A
        // later collection returns at the flag check and never reaches this line.
        producerScope.awaitClose(CallCanceller(call))
    }
}
