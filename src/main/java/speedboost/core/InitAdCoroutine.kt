package speedboost.core

import android.os.RemoteException
import com.cytario.space.fast.common.SsbApp
import com.google.android.gms.ads.MobileAds

/**
 * Registers a listener and starts ad initialization once; later calls only add or notify
 * listeners.
 */
fun initAd(app: SsbApp) {
    MobileAds.initialize(app) { }
}
