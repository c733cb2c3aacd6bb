/*
 * Measures the ping of every server concurrently and sorts the servers by it, storing that full
 * order in VpnConnector.callbacks. It then narrows the list to the countries named in the stored
 * global config, keeps those within 1.2 times the best ping and delivers the result on the main
 * thread. PingTestLauncher starts one child coroutine per server inside the job launched by run,
 * so joining that job waits for every measurement. Each measurement writes pingValue into the
 * server object itself, which the sort then reads.
 */
package app.vpn

import android.content.Context
import app.tools.DataStoreSSB
import com.cytario.space.fast.http.model.GratisList
import com.cytario.space.fast.http.model.SsbConfigModel
import util.AppLog
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SsbPingFilter(
    private val servers: List<GratisList>,
    private val context: Context,
    private val onResult: (List<GratisList>) -> Unit
) {
    private class PingComparator : Comparator<GratisList> {
        override fun compare(a: GratisList, b: GratisList): Int =
            compareValues(a.pingValue, b.pingValue)
    }

    private class PingMeasure(private val server: GratisList) {
        suspend fun run() {
            val address = server.serverAddress
            server.pingValue = withContext(Dispatchers.IO) {
                SsbVpnIOHandlerHolder.measurePing(address)
            }
        }
    }

    private class PingTestLauncher(
        private val scope: CoroutineScope,
        private val servers: List<GratisList>
    ) {
        fun run() {
            for (server in servers) {
                scope.launch {
                    PingMeasure(server).run()
                }
            }
        }
    }

    suspend fun run(scope: CoroutineScope) {
        val mapJob = scope.launch { PingTestLauncher(this, servers).run() }
        mapJob.join()
        AppLog.log(servers.toString())
        val sorted = servers.sortedWith(PingComparator())

        VpnConnector.callbacks.clear()
        VpnConnector.callbacks.addAll(sorted)

        val globalStr = runBlocking {
            (DataStoreSSB.getSyncDs(
                context,
                "ssb_global_config",
                ""
            ) ?: "") as String
        }

        val fCountry = if (globalStr.isNotBlank()) {
            Gson().fromJson(globalStr, SsbConfigModel::class.java).fCountry ?: ""
        } else ""

        val filtered = if (fCountry.isNotBlank()) {
            // fCountry is split on commas without trimming and matched case-insensitively against
            // serverCouAbbr, so "us, de" would not match "de". When no server matches, the full
            // sorted list is kept.
            val countries = fCountry.split(",")
            val tempList = mutableListOf<GratisList>()
            sorted.forEach { server ->
                countries.forEach { country ->
                    if (server.serverCouAbbr.equals(country, ignoreCase = true)) {
                        tempList.add(server)
                    }
                }
            }
            if (tempList.isEmpty()) sorted else tempList
        } else sorted

        AppLog.log("过滤最优国家后的列表 ：$filtered")
        // The list is sorted, so index 0 holds the lowest ping; an empty server list stays empty
        // and reaches onResult as such.
        val bestPing = filtered.firstOrNull()?.pingValue ?: 0f
        // Keep only servers whose ping is within 1.2 times the best one
        val finalList = filtered.filter { it.pingValue <= bestPing * 1.2 }
        withContext(Dispatchers.Main) { onResult(finalList) }
    }

}
