package com.cytario.space.fast.ui

import ads.AdPresenter
import ads.AdSpace
import kotlinx.coroutines.delay

/**
 * Waits until each enabled space the start ad may be taken from (start, finish, location:
 * [AdPresenter.retryCount] of them) holds a loaded ad, then reports it to [callback]. The splash
 * countdown bounds the wait.
 */
internal suspend fun awaitAds(callback: (Boolean) -> Unit) {
    // No timeout here: the loop ends only when enough spaces are filled or the coroutine is
    // cancelled.
    while (listOf(AdSpace.sstart, AdSpace.sfinish, AdSpace.slocation).count { AdPresenter.loadedAds[it] != null } < AdPresenter.retryCount) {
        delay(100)
    }
    callback(true)
}
