/*
 * Replaces any request body with the output of DesEcbBase64.encrypt over its UTF-8 text, and sets
 * the Content-Type header to application/json. Requests without a body pass through unchanged.
 */
package app.network

import util.AppLog
import com.desecbbase64.common.DesEcbBase64
import com.cytario.space.fast.common.SsbApp
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

class EncryptRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val newBuilder = request.newBuilder()

        // 1. 如果有请求体，则对其进行加密
        val originRequestBody = request.body
        if (originRequestBody != null) {
            val buffer = Buffer()
            originRequestBody.writeTo(buffer)
            val plainText = buffer.readUtf8()
            AppLog.log(plainText)
            val encryptedString = DesEcbBase64.encrypt(plainText.toByteArray(), SsbApp.appContext,
                "REQUEST_KEY_PLACEHOLDER"
            )
            // 创建一个新的请求体
            val newRequestBody = encryptedString?.let {
                it.toRequestBody(originRequestBody.contentType())
            }
            // If encrypt returns null, the !! throws NullPointerException out of intercept, and
            // the request is never sent.
            newBuilder.method(request.method, newRequestBody!!)
            // 修改header里的信息
            newBuilder.header("Content-Type", "application/json")
            request = newBuilder.build()
        }

        return chain.proceed(request)
    }
}
