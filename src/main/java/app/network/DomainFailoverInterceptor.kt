/*
 * Retries a failed request against the other host names in a fixed list. intercept proceeds once,
 * and on an exception or a non-successful response it calls retryRequest. retryRequest rewrites
 * the URL by substituting the domain at index n with the one at index n+1, and it recurses until
 * it gets a success or reaches the end of the list. If no response exists after the retries, an
 * IOException is thrown.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

class DomainFailoverInterceptor(domainList: ArrayList<String>) : Interceptor {

    val domains: List<String> = domainList

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // The cast requires a RealInterceptorChain, and any other chain type throws
        // ClassCastException.
        val realChain = chain as RealInterceptorChain
        //先请求一次，如果没成功的话，再用后面域名重试
        var response: Response? = null;
        try {
            response = realChain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val oldUrl = request.url.toString();
        if (response == null || !response.isSuccessful) {
            response = retryRequest(realChain, request, response, oldUrl, 0);
        }
        if (response == null) {
            throw IOException()
        }
        return response
    }

    /**
     * 重试方法
     * @param chain 拦截器执行链
     * @param request 请求
     * @param response 响应
     * @param againUrl 重试的url
     * @param retryCount 当前重试的次数
     * @return 重试得到的响应，可能为null
     */
    fun retryRequest(
        chain: RealInterceptorChain,
        request: Request,
        response: Response?,
        againUrl: String,
        retryCount: Int
    ): Response? {
        //超过设定的最大域名下标，结束重试任务，返回当前响应
        if (retryCount + 1 >= domains.size) {
            return response;
        }
        var response: Response? = response;
        // Example with three domains: retryCount 0 swaps domains[0] for domains[1], retryCount 1
        // swaps domains[1] for domains[2], and retryCount 2 stops at the size check.
        val oldIndex = retryCount % domains.size;
        val newIndex = (retryCount + 1) % domains.size;
        //缓存的URL
        var retryUrl = againUrl;
        //遍历出来的新域名下标还在最大域名范围内，进行替换
        if (newIndex < domains.size || oldIndex < domains.size) {
            // replace is a plain substring replacement over the whole URL. If the old domain text
            // is absent, the URL stays the same and that address is tried again.
            retryUrl = retryUrl.replace(domains[oldIndex], domains[newIndex]);
        }
        //重新创建Request
        val requestBuilder = request.newBuilder();
        requestBuilder.url(retryUrl);
        val retryRequest = requestBuilder.build();

        var newResponse: Response? = null;
        try {
            //切换域名后，先把之前存在的response关闭
            response?.close();
            newResponse = chain.proceed(retryRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failed response is passed down so that the last one can be returned when the domains
        // run out. A call that threw passes null instead.
        if (null != newResponse) {
            if (newResponse.isSuccessful) {
                return newResponse
            } else {
                response = retryRequest(chain, request, newResponse, retryUrl, retryCount + 1);
                return response;
            }
        }
        return retryRequest(chain, request, newResponse, retryUrl, retryCount + 1);
    }
}
