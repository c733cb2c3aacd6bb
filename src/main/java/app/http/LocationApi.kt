/*
 * Retrofit interface for the location lookup, a GET on json.gp.
 */
package app.http

import com.cytario.space.fast.http.model.SsbLocationModel
import retrofit2.http.GET

interface LocationApi {

    @GET("json.gp")
    suspend fun fetchLocation(): SsbLocationModel

}
