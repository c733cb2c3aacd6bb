/*
 * Holds a configuration record: Gson's SerializedName annotations map capitalized JSON keys onto
 * camel-case properties, and every scalar property has a Kotlin default.
 */
package com.cytario.space.fast.http.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy use all fourteen constructor
 * properties, including the three list and object sections.
 */
data class SsbConfigModel(
    val outerAds: List<OuterAds>,
    val strategyList: List<StrategyList>,
    val updateConfig: UpdateConfig,
    @SerializedName("STime") val sTime: Int = 10,
    @SerializedName("ConTimeLoad") val conTimeLoad: Int = 240,
    @SerializedName("FCountry") val fCountry: String = "US",
    @SerializedName("MaxConTime") val maxConTime: Int = 60,
    @SerializedName("IntClick") val intClick: Int = 2,
    @SerializedName("NavClick") val navClick: Int = 2,
    @SerializedName("AdExtra") val adExtra: Boolean = false,
    @SerializedName("BlackList") val blackList: Boolean = true,
    @SerializedName("NewNav") val newNav: Int = 0,
    val adLoadTime: Int = 0,
    val guidancepop: Boolean = true
)
