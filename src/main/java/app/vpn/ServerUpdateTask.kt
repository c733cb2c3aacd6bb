/*
 * After a 3 s delay, builds an upload report from the port check results and the currently
 * selected server. It adds the device IP read from stored JSON and sends the report through
 * AdvertisingConfig.serverSsb, with no-op handlers for both outcomes. Each PortCheckResult becomes
 * a PortArrays entry with status 0 for success and 1 for failure. Server fields fall back to 0 or
 * empty strings when no server is selected.
 */
package app.vpn

import app.http.AdvertisingConfig
import app.http.NoOpAction5
import app.http.NoOpAction
import app.tools.DataStoreSSB
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.PortArrays
import com.cytario.space.fast.http.model.ServerObj
import com.cytario.space.fast.http.model.SsbLocationModel
import com.cytario.space.fast.http.model.SsbUploadServerModel
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import wb.PortCheckResult

class ServerUpdateTask(
    private val servers: List<PortCheckResult>
) {
    suspend fun run() {
        delay(3000)
        val portArrays = servers.map {
            PortArrays(
                it.port,
                if (it.success) 0 else 1,
                it.duration,
                it.protocol
            )
        }
        val serverObj = ServerObj(
            VpnConnector.vpnState,
            VpnConnector.selectedServer.value?.pingValue?.toInt() ?: 0,
            VpnConnector.selectedServer.value?.serverAddress ?: "",
            VpnConnector.selectedServer.value?.serverCouAbbr ?: "",
            VpnConnector.selectedServer.value?.alias_ser ?: "",
            portArrays
        )
        val ipJson = SsbApp.appContext.run {
            runBlocking {
                (DataStoreSSB.getSyncDs(
                    this@run,
                    "ssb_ip_json",
                    ""
                ) ?: "") as String
            }
        }
        val ip = Gson()
            .fromJson(ipJson, SsbLocationModel::class.java)?.geoplugin_request ?: ""
        val model = SsbUploadServerModel(ip, serverObj)
        AdvertisingConfig.serverSsb(
            model,
            NoOpAction5,
            NoOpAction
        )
    }
}
