/*
 * Success path for the config request: it logs an analytics event, stores the response as JSON
 * under ssb_global_config, logs it, then passes it to the callback.
 */
package app.http

import com.google.gson.Gson
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.BaseResponse
import com.cytario.space.fast.http.model.SsbConfigModel
import app.tools.AnalyticsHolder
import app.tools.DataStoreSSB
import util.AppLog

suspend fun ConfigSuccessHandler(
    baseResponse: BaseResponse<SsbConfigModel>,
    onSuccess: (SsbConfigModel?) -> Unit
) = Unit.also {
    AnalyticsHolder.analytics.logEvent("Speed_CONF_1", null)
    DataStoreSSB.setDs(
            context = SsbApp.appContext,
            key = "ssb_global_config",
            value = Gson().toJson(baseResponse.response)
    )
    AppLog.logInfo(baseResponse.response.toString())
    // The response may be null here because the callback takes a nullable model.
    onSuccess(baseResponse.response)
}
