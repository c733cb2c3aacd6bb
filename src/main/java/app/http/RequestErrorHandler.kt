package app.http

import com.cytario.space.fast.http.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the exception and emits nothing, so the flow just ends empty.
 */
suspend fun RequestErrorHandler(
    collector: FlowCollector<BaseResponse<Any>>,
    exception: Throwable
) = Unit
