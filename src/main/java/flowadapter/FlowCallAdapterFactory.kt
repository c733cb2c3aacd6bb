/*
 * Claims only service methods whose return type is Flow, and works out the body type and whether
 * to unwrap the body.
 */
package flowadapter

import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FlowCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Read when get builds an adapter, so a change reaches only adapters created afterwards.
     */
    var async: Boolean = true

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory.
        if (getRawType(returnType) != Flow::class.java) return null

        // A raw Flow return type with no type argument fails this cast with ClassCastException.
        returnType as ParameterizedType
        var valueType: Type = getParameterUpperBound(0, returnType)

        // For Flow<Response<T>> the response type is T
        val responseType = getRawType(valueType)
        // For example, Flow<User> gives unwrapBody true and valueType User. Flow<Response<User>>
        // gives unwrapBody false, and the next lines narrow valueType to User.
        val unwrapBody = responseType != Response::class.java
        if (!unwrapBody) {
            valueType = getParameterUpperBound(0, valueType as ParameterizedType)
        }

        return FlowCallAdapter<Any>(valueType, async, unwrapBody)
    }

}
