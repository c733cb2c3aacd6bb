/*
 * One entry of ServerObj.portArrays; linkTimes is a Long, the rest are Ints.
 */
package com.cytario.space.fast.http.model

data class PortArrays(
    val point: Int,
    val joinStatus: Int,
    val linkTimes: Long,
    val protocolTypes: Int
)
