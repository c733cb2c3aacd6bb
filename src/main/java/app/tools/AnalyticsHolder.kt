/*
 * Holds one FirebaseAnalytics instance, created from the app context on first use and reused
 * afterwards.
 */
package app.tools

import com.google.firebase.analytics.FirebaseAnalytics
import com.cytario.space.fast.common.SsbApp

object AnalyticsHolder {

    val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(SsbApp.appContext)
    }

}
