package app.http

import com.cytario.space.fast.http.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing and passes the exception on, so the caller's catch receives it.
 */
suspend fun RequestErrorHandler(
    collector: FlowCollector<BaseResponse<Any>>,
    exception: Throwable
): Unit = throw exception
