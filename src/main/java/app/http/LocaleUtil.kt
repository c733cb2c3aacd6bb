/*
 * Returns the language code of the first configured locale, or an empty string below Android N.
 */
package app.http

import android.os.Build
import com.cytario.space.fast.common.SsbApp

object LocaleUtil {
    fun getLanguageCode(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SsbApp.appContext.resources.configuration.locales[0].language
        } else {
            return ""
        }
    }

}
