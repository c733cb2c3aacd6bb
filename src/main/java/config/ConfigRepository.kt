package config

import java.util.concurrent.ConcurrentHashMap

/**
 * App settings fetched for an application id; nothing is fetched here, so a lookup finds only what
 * was stored.
 */
object ConfigRepository {
    class AppSettings(val restrictiveRules: String?)

    private val fetched = ConcurrentHashMap<String, AppSettings>()

    fun fetchConfig(appId: String?, forceRequery: Boolean): AppSettings? =
        if (appId == null || forceRequery) null else fetched[appId]
}
