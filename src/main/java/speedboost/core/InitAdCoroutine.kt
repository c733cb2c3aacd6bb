package speedboost.core

import android.os.RemoteException
import app.ads.AdsConfig
import app.ads.InitOnBackgroundTask
import app.ads.InitOnSecondaryExecutorTask
import app.ads.MobileAdsManager
import app.ads.SettingsListener
import app.util.AdRequestConfiguration
import app.util.AdsExecutors
import app.util.AdsFlagRegistry
import app.util.AdsFlags
import app.util.AdsLog

/**
 * Registers a listener and starts ad initialization once; later calls only add or notify
 * listeners.
 */
fun initAd(app: SsbApp) {
    // Create the initialization complete listener
    val listener = AdInitListener()

    MobileAdsManager.getInstance().let { mobileAdsManager ->
        synchronized(mobileAdsManager.lock) {
            // A repeat call after initialization has started just queues the listener for the
            // pending callback.
            if (mobileAdsManager.initialized) {
                mobileAdsManager.pendingListeners.add(listener)
                return
            }

            // After a failed initialization, queued listeners are notified at once instead of
            // retrying.
            if (mobileAdsManager.initFailed) {
                mobileAdsManager.notifyListeners()
                return
            }

            // It's an initial call to initialize
            mobileAdsManager.initialized = true

            // Save the calling listener for future callback
            mobileAdsManager.pendingListeners.add(listener)
        }

        // app is a non-null type, so the null branch below never runs.
        app.let { context ->
            if (context == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            //Set up the mobile ads settings manager.
            synchronized(mobileAdsManager.initGuard) {
                try {
                    mobileAdsManager.createSettingManager(context)
                    mobileAdsManager.adService.setSettingsListener(
                        SettingsListener(
                            mobileAdsManager
                        )
                    )
                    mobileAdsManager.adService.setRequestConfiguration(AdRequestConfiguration()
                    )
                } catch (e: RemoteException) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e)
                }

                AdsFlags.initialize(context)
                // Both the flag and the stored backgroundInit setting must be true to move
                // initialization off the calling thread.
                if (AdsFlagRegistry.bgFlag.get() as Boolean && AdsConfig.instance.settings.read(AdsFlags.backgroundInit) as Boolean) {
                    AdsLog.info("Initializing on bg thread")
                    AdsExecutors.background.execute(InitOnBackgroundTask(mobileAdsManager, context))
                } else if (AdsFlagRegistry.callFlag.get() as Boolean && AdsConfig.instance.settings.read(AdsFlags.backgroundInit) as Boolean) {
                    AdsExecutors.secondary
                        .execute(InitOnSecondaryExecutorTask(mobileAdsManager, context))
                } else {
                    AdsLog.info("Initializing on calling thread")
                    // Fallback: initialization runs synchronously on the calling thread.
                    mobileAdsManager.initialize(context)
                }
            }
        }
    }
}
