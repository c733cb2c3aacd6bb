/*
 * Holds a switch, a string and an InnerConfig list that can be replaced.
 */
package com.cytario.space.fast.http.model

data class OuterAds(
    val openSwitch: Boolean,
    val localAd: String,
    var innerConfig: List<InnerConfig>
)
