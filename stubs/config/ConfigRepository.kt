// Stand-in for an SDK's app settings fetched per application id (outside code no registry serves):
// nothing is fetched here, so a lookup finds only what was stored.
package config

import java.util.concurrent.ConcurrentHashMap

object ConfigRepository {
    class AppSettings(val restrictiveRules: String?)

    private val fetched = ConcurrentHashMap<String, AppSettings>()

    fun fetchConfig(appId: String?, forceRequery: Boolean): AppSettings? =
        if (appId == null || forceRequery) null else fetched[appId]
}
