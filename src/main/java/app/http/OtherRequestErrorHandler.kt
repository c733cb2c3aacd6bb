package app.http

import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows every failure: nothing is emitted to the collector and the exception is dropped.
 */
suspend fun OtherRequestErrorHandler(
    collector: FlowCollector<Any>,
    exception: Throwable
) = Unit
