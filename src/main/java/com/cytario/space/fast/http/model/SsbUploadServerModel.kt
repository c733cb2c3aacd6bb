package com.cytario.space.fast.http.model

/**
 * A connection report: the device's request IP and the server it connected to.
 */
data class SsbUploadServerModel(
    val ip: String,
    val serverObj: ServerObj
)
