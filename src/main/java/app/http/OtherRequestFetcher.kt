/*
 * Calls a block against the geo LocationApi and emits its non-null result to the flow collector.
 */
package app.http

import kotlinx.coroutines.flow.FlowCollector

suspend fun OtherRequestFetcher(
    collector: FlowCollector<Any>,
    block: suspend LocationApi.() -> Any?
) {
    // A null result throws IllegalArgumentException instead of emitting, so collectors never
    // receive null.
    val response =
        (ApiHolder.geoApi.value as LocationApi).block()
            ?: throw IllegalArgumentException("The data is illegal, the response data is empty")
    collector.emit(response)
}
