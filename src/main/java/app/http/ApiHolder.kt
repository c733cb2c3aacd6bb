/*
 * Builds the two Retrofit services on first access, each with its own OkHttp client using
 * HttpConfig's timeouts and base URL. Only the server API client runs interceptors and adapts
 * calls to flows; the location client sends requests unchanged. The failover list reads
 * SsbApp.appContext when the object is first used.
 */
package app.http

import app.network.DecryptResponseInterceptor
import app.network.DeviceInfoInterceptor
import app.network.DomainFailoverInterceptor
import app.network.EncryptRequestInterceptor
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import flowadapter.FlowCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit clients. The server API goes through the four interceptors; the location API is
 * plain.
 */
object ApiHolder {

    /**
     * The failover list: the base URL first, then the domains tried when a request to the one
     * before fails.
     */
    val domains = arrayListOf(HttpConfig.baseUrl, SsbApp.appContext.getString(R.string.backend_failover_url))

    val resourceApi: Lazy<SsbApiService> = lazy {
        // Interceptors see the request in the order added and the response in reverse. Device info
        // therefore goes in before encryption, and decryption is innermost, so failover gets each
        // attempt's decrypted response.
        val client = OkHttpClient.Builder()
            .connectTimeout(HttpConfig.connectTimeout, HttpConfig.connectUnit)
            .readTimeout(HttpConfig.readTimeout, HttpConfig.readUnit)
            .writeTimeout(HttpConfig.writeTimeout, HttpConfig.writeUnit)
            .addInterceptor(DeviceInfoInterceptor())
            .addInterceptor(EncryptRequestInterceptor())
            .addInterceptor(DomainFailoverInterceptor(domains))
            .addInterceptor(DecryptResponseInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(HttpConfig.baseUrl)
            .client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SsbApiService::class.java)
    }

    /**
     * Relative LocationApi paths resolve against the same base URL as the server API.
     */
    val geoApi: Lazy<LocationApi> = lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(HttpConfig.connectTimeout, HttpConfig.connectUnit)
            .readTimeout(HttpConfig.readTimeout, HttpConfig.readUnit)
            .writeTimeout(HttpConfig.writeTimeout, HttpConfig.writeUnit)
            .build()
        Retrofit.Builder()
            .baseUrl(HttpConfig.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LocationApi::class.java)
    }
}
