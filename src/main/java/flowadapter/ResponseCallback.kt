/*
 * Receives the result of an enqueued call. Retrofit passes every HTTP response, success or error
 * status, to onResponse, which forwards it with the unwrap flag. Transport failures and
 * cancellation arrive at onFailure, which cancels the producer scope with the throwable as the
 * cause.
 */
package flowadapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import app.viewutils.ViewUtilsBase.sendResponse as emitResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import support.Utils

class ResponseCallback<T : Any>(
        private val continuation: ProducerScope<T>,
        private val unwrapBody: Boolean
) : Callback<T> {

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        Utils.cancelScope(continuation, CancellationException(throwable.localizedMessage, throwable))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {

        emitResponse(continuation, response, unwrapBody)

    }
}
