package app.http

/**
 * The first fetches at start: the global config, then the server list. Their handlers arm the
 * refresh timers.
 */
suspend fun GlobalConfSetup() {
    AdvertisingConfig.fetchSpeedConfig(ApplyGlobalConfig, LogGlobalConfigDone)
    // On failure the list falls back to VpsListDefaultAction.
    AdvertisingConfig.fetchSpeedListConfig(ApplyVpsListConsumer, VpsListDoneAction(VpsListDefaultAction))
}
