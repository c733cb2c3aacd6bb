/*
 * Error with an optional code; msg also becomes the exception's message.
 */
package com.cytario.space.fast.http

data class ApiException(val code: Int?, val msg: String) : Exception(msg)
