/*
 * Response envelope whose code, message and payload default to null or empty.
 */
package com.cytario.space.fast.http.model

class BaseResponse<T> {

    val responseCode: Int? = null
    val responseMsg = ""
    val response: T? = null
}
