package com.cytario.space.fast.http.model

/**
 * Kotlin constructor defaults apply only when arguments are omitted; a deserializer that bypasses
 * the constructor may leave them unset.
 */
data class SsbConfigModel(
    val outerAds: List<OuterAds>,
    val strategyList: List<StrategyList>,
    val updateConfig: UpdateConfig,
    val STime: Int = 10,
    val ConTimeLoad: Int = 240,
    val FCountry: String = "US",
    val MaxConTime: Int = 60,
    val IntClick: Int = 2,
    val NavClick: Int = 2,
    val AdExtra: Boolean = false,
    val BlackList: Boolean = true,
    val NewNav: Int = 0,
    val adLoadTime: Int = 0,
    val guidancepop: Boolean = true
)
