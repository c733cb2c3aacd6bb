package o4

import android.content.Context
import android.content.Intent

/**
 * The on-device processing service of the installed Facebook app.
 */
object e_2 {
    /** Whether the service was found; null until first asked. */
    @JvmField
    var b: Boolean? = null

    /**
     * The intent that reaches the service, or null when no installed app offers it.
     */
    @JvmStatic
    fun a(context: Context): Intent? {
        // Packages are tried in this order, and the first that offers the service wins.
        for (packageName in arrayOf("com.facebook.katana", "com.facebook.wakizashi")) {
            val intent = Intent("ReceiverService").setPackage(packageName)
            if (context.packageManager.resolveService(intent, 0) != null) {
                return intent
            }
        }
        return null
    }
}
