package com.cytario.space.fast.http.model

/**
 * The IP location answer; the property names are the JSON keys.
 */
data class SsbLocationModel(
    val geoplugin_request: String = "",
    val geoplugin_city: String = "",
    val geoplugin_region: String = "",
    val geoplugin_countryCode: String = "",
    val geoplugin_latitude: String = "",
    val geoplugin_longitude: String = ""
)
