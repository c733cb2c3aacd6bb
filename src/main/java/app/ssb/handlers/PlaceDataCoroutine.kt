/*
 * Suspends until the advertising config call with defaults completes.
 */
package app.ssb.handlers

import app.http.AdvertisingConfig

internal suspend fun PlaceDataCoroutine() {
    AdvertisingConfig.locationSsbWithDefaults()
}
