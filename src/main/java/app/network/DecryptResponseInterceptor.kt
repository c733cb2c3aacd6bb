/*
 * Replaces each response body with the result of DesEcbBase64.decrypt over its raw bytes, while
 * the status and headers come from the original response. The body is fully buffered and read
 * through a clone, so if decryption throws, the buffered original body is passed on unchanged.
 */
package app.network

import util.AppLog
import com.desecbbase64.common.DesEcbBase64
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class DecryptResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val newBuilder = originalResponse.newBuilder()

        val originBody = originalResponse.body
        // A null body skips decryption, and the rebuilt response is returned as it is.
        return if (originBody != null) {
            val source = originBody.source()
            // 开启缓冲
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val originBuffer = source.buffer

            try {
                // 解密
                val bytes = originBuffer.clone().readByteArray()
                val decodeStr = DesEcbBase64.decrypt(bytes, "RESPONSE_KEY_PLACEHOLDER")
                AppLog.log(decodeStr.decodeToString())
                // The new body gets a null media type, so its content type is not carried over
                // from the original body.
                val newResponseBody = decodeStr.toResponseBody(null)
                newBuilder.body(newResponseBody)
                newBuilder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                newBuilder.build()
            }
        } else {
            newBuilder.build()
        }
    }
}
