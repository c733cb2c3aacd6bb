/*
 * Data holder grouping lptcert_url, lptcert_ver, a LimitConf and two lists.
 */
package com.cytario.space.fast.http.model

data class SsbVpslistModel(
    val lptcert_url: String,
    val lptcert_ver: Int,
    val limitConf: LimitConf,
    val paySerLists: List<Any>,
    val gratisList: List<GratisList>
)
