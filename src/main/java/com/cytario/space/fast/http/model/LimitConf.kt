/*
 * Groups three Int limits, with value equality and copy() from the data class.
 */
package com.cytario.space.fast.http.model

data class LimitConf(
    val cpuLimit: Int,
    val loadLimit: Int,
    val vpsLimit: Int
)
