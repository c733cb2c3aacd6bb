package d4

import android.content.Context
import com.cytario.space.fast.common.SsbApp

/**
 * The SDK's view of the app: its context and the user's choice to limit event and data use.
 */
object v_2 {
    @JvmStatic
    fun a(): Context = SsbApp.appContext

    /**
     * False when the app never stored limitEventUsage. MODE_PRIVATE keeps the preference file
     * private to this app.
     */
    @JvmStatic
    fun f(context: Context): Boolean =
        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .getBoolean("limitEventUsage", false)
}
