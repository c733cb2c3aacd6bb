/*
 * Three policy values; strategyTimeout is a Long, and the other two are Ints.
 */
package com.cytario.space.fast.http.model

data class PolicyConfig(
    val policy_port: Int,
    val strategyType: Int,
    val strategyTimeout: Long
)
