/*
 * Request step that fetches the config through the given API service.
 */
package app.http

import com.cytario.space.fast.http.model.BaseResponse
import com.cytario.space.fast.http.model.SsbConfigModel

suspend fun ConfigSsbRequest(it: SsbApiService): BaseResponse<SsbConfigModel> = it.fetchConfig()
