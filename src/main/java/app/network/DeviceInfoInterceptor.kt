/*
 * Adds device and app attributes to the JSON bodies of POST requests before they continue down the
 * chain. intercept sends POST requests to addParamsToPostBody. When that returns null, or the
 * method is anything else, it sends a copy built from the unchanged builder. The body is read into
 * a Buffer as UTF-8, parsed as a JSON object, extended with fixed keys and serialized again with
 * its original content type.
 */
package app.network

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.http.AdvertisingConfig
import app.http.LocaleUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cytario.space.fast.common.SsbApp
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.util.Locale

class DeviceInfoInterceptor : Interceptor {



    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // 获取所有要添加的数据
        originalRequest = if ("POST" == originalRequest.method) {
            addParamsToPostBody(originalRequest, requestBuilder)
        } else {
            null
        } ?: requestBuilder.build()
        return chain.proceed(originalRequest)
    }

    /**
     * 针对POST请求处理
     * @param originalRequest 原始请求
     * @param requestBuilder 请求构建器
     * @return 追加参数后的请求，没有请求体时返回null
     */
    private fun addParamsToPostBody(
        originalRequest: Request?,
        requestBuilder: Request.Builder?
    ): Request? {
        // 获取原始的请求体
        val oldRequestBody = originalRequest!!.body
        if (oldRequestBody != null) {
            val buffer = Buffer()
            oldRequestBody.writeTo(buffer)
            var oriBodyStr = buffer.readUtf8()
            // A blank body becomes an empty object. A non-blank body that is not a JSON object
            // makes parseString or asJsonObject throw out of intercept.
            val jsonObject = if (oriBodyStr.isNotBlank()) JsonParser.parseString(oriBodyStr).asJsonObject
            else JsonObject()
            // addProperty overwrites existing keys, so a caller's value under any of these names
            // is replaced.
            jsonObject.addProperty("pkgName", SsbApp.appContext.packageName ?: "")
            jsonObject.addProperty("ver_code", "12")
            jsonObject.addProperty(
                "deviceId",
                Settings.Secure.getString(SsbApp.appContext.contentResolver, Settings.Secure.ANDROID_ID)
            )
            jsonObject.addProperty("adv_number", AdvertisingConfig.cachedSsbValue ?: "")
            jsonObject.addProperty("kitCode", Build.VERSION.SDK_INT.toString())
            jsonObject.addProperty("appLanguage", LocaleUtil.getLanguageCode())
            jsonObject.addProperty("nationality", Locale.getDefault().country)
            // Epoch milliseconds taken when the request passes through this interceptor, so each
            // retry or new call gets a new value.
            jsonObject.addProperty("dateTimes", System.currentTimeMillis())
            val telephonyManager = SsbApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            jsonObject.addProperty("mobileNetWork", telephonyManager.getNetworkOperator());
            val tm = SsbApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            jsonObject.addProperty("areaSim", tm.simCountryIso);
            var packageInfo = SsbApp.appContext.packageManager.getPackageInfo(SsbApp.appContext.packageName, 0);
            jsonObject.addProperty("openAppTime", packageInfo.firstInstallTime) ;

            val batteryManager = SsbApp.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // BATTERY_PROPERTY_CAPACITY reports the remaining battery level as a percentage.
            val batterySSB = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            jsonObject.addProperty("BatterySSB", batterySSB)

            // Width and height are read in dp from the current configuration, so they swap when
            // the orientation changes.
            val displayMetrics = SsbApp.appContext.resources.configuration.screenWidthDp
            jsonObject.addProperty("ScreenWidthSSB", displayMetrics)

            val displayMetricsHeight = SsbApp.appContext.resources.configuration.screenHeightDp
            jsonObject.addProperty("ScreenHeightSSB", displayMetricsHeight)
            val displaySSB = Build.DISPLAY
            jsonObject.addProperty("displaySSB", displaySSB)
            val bootloaderSSB = Build.BOOTLOADER
            jsonObject.addProperty("bootloaderSSB", bootloaderSSB)

            oriBodyStr = jsonObject.toString()
            // The original method is kept and only the body is replaced. The original content type
            // is reused for the new JSON text.
            return requestBuilder?.method(originalRequest.method,
                oriBodyStr.toRequestBody(oldRequestBody.contentType()))
                ?.build()
        }
        return null
    }

}
