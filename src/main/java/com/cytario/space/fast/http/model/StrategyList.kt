/*
 * Data holder pairing PolicyConfig entries with an integer modeCode.
 */
package com.cytario.space.fast.http.model

data class StrategyList(
    val policyConfig: List<PolicyConfig>,
    val modeCode: Int
)
