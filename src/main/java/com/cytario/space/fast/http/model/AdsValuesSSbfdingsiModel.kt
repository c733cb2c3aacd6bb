/*
 * Flat data record of report_ fields, holding a Long value with its currency and type codes.
 */
package com.cytario.space.fast.http.model

data class AdsValuesSSbfdingsiModel(
    val report_ip: String,
    val report_id: String,
    val report_currency: String,
    val report_type: Int,
    val report_values: Long,
    val report_code: String,
    val report_format: String
)
