/*
 * Turns a Retrofit call into a cold Flow that performs the request through CallFlowProducer.
 */
package flowadapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class FlowCallAdapter<T : Any>(
    private val valueType: Type,
    private val async: Boolean,
    val unwrapBody: Boolean
) : CallAdapter<T, Flow<T>> {

    override fun adapt(call: Call<T>): Flow<T> {
        // A new flag is created for each adapted call, and every collection of the returned flow
        // shares it. Only the first collection performs the request; later ones complete without
        // values.
        val started = AtomicBoolean(false)

        return channelFlow {
            CallFlowProducer(started, async, call, this@FlowCallAdapter)
                .produceCalls(this)
        }
    }

    /**
     * Retrofit converts the body to this type. For Flow<Response<T>> it is T.
     */
    override fun responseType(): Type = valueType

}
