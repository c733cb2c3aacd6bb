package sdk

import android.content.pm.PackageManager
import com.cytario.space.fast.common.SsbApp

object AppContextHolder {
    /**
     * The SDK application id from the manifest meta-data, or null when the app declares none.
     */
    fun getAppId(): String? {
        val context = SsbApp.appContext
        // getApplicationInfo declares NameNotFoundException, but the app's own package is always
        // installed while it runs.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest has no meta-data. getString gives null when the key
        // is absent.
        return info.metaData?.getString("com.facebook.sdk.ApplicationId")
    }
}
