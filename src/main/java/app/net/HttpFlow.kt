package app.net

import app.http.LocationApi
import app.http.OtherRequestErrorHandler
import app.http.OtherRequestFetcher
import app.http.RequestErrorHandler
import app.http.RequestFlowFetcher
import app.http.SsbApiService
import com.cytario.space.fast.http.model.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Cold flows over the two APIs, run on the IO dispatcher. A failed request, an empty answer or a
 * responseCode other than 200 ends the flow with the error, for the caller's catch.
 */
object HttpFlow {

    /**
     * Built over Any so one fetcher and error handler serve every T; the final cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> request(block: suspend (SsbApiService) -> BaseResponse<T>?): Flow<BaseResponse<T>> =
        flow<BaseResponse<Any>> { RequestFlowFetcher(this) { block(this) as BaseResponse<Any>? } }
            .catch { RequestErrorHandler(this, it) }
            .flowOn(Dispatchers.IO) as Flow<BaseResponse<T>>

    @Suppress("UNCHECKED_CAST")
    fun <T> locationFlow(block: suspend (LocationApi) -> T?): Flow<T> =
        flow<Any> { OtherRequestFetcher(this) { block(this) } }
            .catch { OtherRequestErrorHandler(this, it) }
            .flowOn(Dispatchers.IO) as Flow<T>
}
