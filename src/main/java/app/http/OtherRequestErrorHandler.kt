package app.http

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing and passes the exception on, so the caller's catch receives it.
 */
suspend fun OtherRequestErrorHandler(
    collector: FlowCollector<Any>,
    exception: Throwable
): Unit = throw exception
