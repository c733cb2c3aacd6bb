/*
 * Sends report and stats payloads and fetches speed config, speed list and location data through
 * HttpFlow. Each request function passes a service lambda to HttpFlow.request or
 * HttpFlow.locationFlow, sends upstream errors to a failure path via catch, and hands emitted
 * values to callbacks or handlers in collect. locationSsb also saves the fetched model as JSON
 * under "ssb_ip_json" in DataStoreSSB. All functions suspend until their flow finishes, so they
 * must be called from a coroutine.
 */
package app.http

import util.AppLog
import app.net.HttpFlow
import app.tools.AnalyticsHolder
import app.tools.DataStoreSSB
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.AdsValuesSSbfdingsiModel
import com.cytario.space.fast.http.model.SsbLocationModel
import com.cytario.space.fast.http.model.SsbUploadServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

object AdvertisingConfig {

    var cachedSsbValue: String? = null


    /**
     * Both callbacks are no-ops, so only the logging and the DataStoreSSB write in locationSsb
     * take effect.
     */
    suspend fun locationSsbWithDefaults() {
        locationSsb({}, {})
    }

    suspend fun adValuesSsb(
        setSSbdings: AdsValuesSSbfdingsiModel,
        onSsbSuccess: () -> Unit,
        onSsbFailure: () -> Unit
    ) {
        // {"report_lists": [<model as JSON>]}
        val ssbJsons = JsonObject().apply {
            val ssbJsonArray = JsonArray().apply {
                // Gson gives a string, and parsing it back yields a JsonObject that can be nested
                // in the array as a tree rather than as an escaped string.
                val ssbValue = Gson().toJson(setSSbdings)
                val ssbJson = JsonParser.parseString(ssbValue).asJsonObject
                add(ssbJson)
            }
            add("report_lists", ssbJsonArray)
        }
        val ssbString = ssbJsons.toString()
        AppLog.log(ssbString)


        HttpFlow.request { questService ->
            questService.submitEvents(ssbJsons)
        }.catch { error ->
            AppLog.logError(error.message.toString())
            error.printStackTrace()
            // catch only sees upstream errors, so an exception thrown by onSsbSuccess in collect
            // is not turned into onSsbFailure and escapes to the caller.
            onSsbFailure()
        }.collect { ssbModel ->
            onSsbSuccess()
            AppLog.log(ssbModel.response.toString())
        }
    }

    suspend fun fetchSpeedConfig(
        applySSbConfig: ApplySSbConfig,
        logConfigDoneAction: LogConfigDoneAction
    ) {
        // Logged before the request, so the event is recorded even when the request fails.
        AnalyticsHolder.analytics.logEvent("Speed_CONF", null)

        HttpFlow.request {
            it.postSSbConfig()
        }
            .catch {
                // Only the error path receives logConfigDoneAction here.
                ConfigErrorHandler(it, logConfigDoneAction)
            }
            .collect {
                ConfigSuccessHandler(it, applySSbConfig)
            }
    }

    suspend fun locationSsb(locationCallback: (SsbLocationModel) -> Unit, completeBlock: () -> Unit) {
        // flowOn moves fetchLocation onto Dispatchers.IO, while collect still runs on the caller's
        // dispatcher.
        HttpFlow.locationFlow { service ->
            service.fetchLocation()
        }
            .flowOn(Dispatchers.IO)
            .onCompletion { }
            .catch { error ->
                AppLog.logError(error.message.toString())
                error.printStackTrace()
                // completeBlock runs only on failure; on success only locationCallback is called.
                completeBlock()
            }
            .collect { model ->
                val context = SsbApp.appContext
                val ssbValue = Gson().toJson(model)
                // The model is saved before locationCallback runs, so the stored JSON is updated
                // even if the callback throws.
                DataStoreSSB.setDs(context, "ssb_ip_json", ssbValue)
                AppLog.log(model.toString())
                locationCallback(model)
            }
    }

    suspend fun serverSsb(
        setSSbdings: SsbUploadServerModel,
        onSsbSuccess: () -> Unit,
        onSsbFailure: () -> Unit
    ) {
        // Unlike adValuesSsb, the model is sent as a bare object, not wrapped in "report_lists".
        val ssbValue = Gson().toJson(setSSbdings)
        val ssbJson = JsonParser.parseString(ssbValue).asJsonObject
        val ssbString = ssbJson.toString()
        AppLog.log(ssbString)


        HttpFlow.request { questService ->
            questService.submitStats(ssbJson)
        }.catch { error ->
            AppLog.logError(error.message.toString())
            error.printStackTrace()
            onSsbFailure()
        }.collect { ssbModel ->
            onSsbSuccess()
            AppLog.log(ssbModel.response.toString())
        }
    }

    suspend fun fetchSpeedListConfig(
        applySSbConfig: ApplySSbListConfig,
        logConfigDoneAction: LogListDoneAction
    ) {
        AnalyticsHolder.analytics.logEvent("SpeedLIST_CONF", null)

        HttpFlow.request {
            it.postSSbList()
        }
            .catch {
                // The error itself is dropped; only the done action runs.
                logConfigDoneAction()
            }
            .collect {
                VpsListSuccessHandler(it, applySSbConfig)
            }
    }
}
