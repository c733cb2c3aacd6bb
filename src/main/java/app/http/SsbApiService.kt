package app.http

import com.cytario.space.fast.http.model.BaseResponse
import com.cytario.space.fast.http.model.SsbConfigModel
import com.cytario.space.fast.http.model.SsbVpslistModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's server API. Every call is a POST: the interceptors add the device info to the body and
 * encrypt it.
 */
interface SsbApiService {

    @POST("ssb/config")
    suspend fun postSSbConfig(): BaseResponse<SsbConfigModel>

    /**
     * Same endpoint as postSSbConfig; neither declares a body, the interceptors supply the device
     * info.
     */
    @POST("ssb/config")
    suspend fun fetchConfig(): BaseResponse<SsbConfigModel>

    @POST("ssb/list")
    suspend fun postSSbList(): BaseResponse<SsbVpslistModel>

    @POST("ssb/events")
    suspend fun submitEvents(@Body body: JsonObject): BaseResponse<Any>

    @POST("ssb/stats")
    suspend fun submitStats(@Body body: JsonObject): BaseResponse<Any>
}
