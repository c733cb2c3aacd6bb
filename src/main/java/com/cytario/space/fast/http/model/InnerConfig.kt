/*
 * Holds four settings; only ad_place is a var and can be reassigned later.
 */
package com.cytario.space.fast.http.model

data class InnerConfig(
    val btnSize: Int,
    var ad_place: String,
    val percentAdv: Int,
    val adForm: String
)
