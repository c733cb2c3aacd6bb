/*
 * Runs a block against the resource SsbApiService and emits the response only when it is non-null
 * with responseCode 200; every other outcome throws.
 */
package app.http

import com.cytario.space.fast.http.ApiException
import com.cytario.space.fast.http.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun RequestFlowFetcher(
    collector: FlowCollector<BaseResponse<Any>>,
    block: suspend SsbApiService.() -> BaseResponse<Any>?
) = Unit.also {
    val response = it.let {
        (ApiHolder.resourceApi.value as SsbApiService).block() ?: throw IllegalArgumentException(
            "The data is illegal, the response data is empty"
        )
    }
    // Any other code throws. For example, 404 with a null responseMsg becomes ApiException(404,
    // "").
    if (response.responseCode != 200) {
        throw  ApiException(
            response.responseCode,
            response.responseMsg ?: ""
        )
    }
    collector.emit(response)
}
