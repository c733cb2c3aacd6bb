/*
 * Server record; every field but portArrays has a default, so only the list is required.
 */
package com.cytario.space.fast.http.model

data class ServerObj(
    val connLink: Int = 0,
    val pVal: Int = 0,
    val vpIp: String = "",
    val remote_cou: String = "",
    val proxAlias: String = "",
    val portArrays: List<PortArrays>
)
