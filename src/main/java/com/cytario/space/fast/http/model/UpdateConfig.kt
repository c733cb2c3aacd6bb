/*
 * Data holder for update fields: a force flag, beginApp and finishApp integers, a package name and
 * texts.
 */
package com.cytario.space.fast.http.model

data class UpdateConfig(
    val mustForce: Boolean,
    val beginApp: Int,
    val finishApp: Int,
    val packageName: String,
    val upgradetit: String,
    val message: String
)
