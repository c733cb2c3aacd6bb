/*
 * Failure path for the config request: it reports the error message to analytics and the app log,
 * prints the stack trace, then runs the caller's failure callback.
 */
package app.http

import android.os.Bundle
import app.tools.AnalyticsHolder
import util.AppLog

fun ConfigErrorHandler(throwable: Throwable, onFailure: () -> Unit) = Unit.also {
    val bundle = Bundle()
    // A null message becomes the text "null" through toString.
    bundle.putString("Failed", throwable.message.toString())
    AnalyticsHolder.analytics.logEvent("Speed_CONF_0", bundle)
    AppLog.logError(throwable.message.toString())
    throwable.printStackTrace()
    onFailure()
}
