/*
 * Success path for the VPS list request: it logs an analytics event, stores the response as JSON
 * under ssb_vpn_list, logs it, then passes it on.
 */
package app.http

import com.google.gson.Gson
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.BaseResponse
import com.cytario.space.fast.http.model.SsbVpslistModel
import app.tools.AnalyticsHolder
import app.tools.DataStoreSSB
import util.AppLog

suspend fun VpsListSuccessHandler(
    baseResponse: BaseResponse<SsbVpslistModel>,
    onSuccess: (SsbVpslistModel) -> Unit
) = Unit.also {
    AnalyticsHolder.analytics.logEvent("SpeedLIST_CONF_1", null)
    DataStoreSSB.setDs(
            context = SsbApp.appContext,
            key = "ssb_vpn_list",
            value = Gson().toJson(baseResponse.response)
    )
    AppLog.logInfo(baseResponse.response.toString())
    // The callback needs a non-null model, so a null response throws NullPointerException here,
    // after it has been stored and logged above.
    onSuccess(baseResponse.response!!)
}
