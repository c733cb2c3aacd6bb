/*
 * Holds mutable HTTP client settings: the base URL from app resources and the connect, read and
 * write timeouts with their units.
 */
package app.http

import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import java.util.concurrent.TimeUnit

object HttpConfig {

    /**
     * This is read when the object is first accessed, so SsbApp.appContext must be set by then.
     */
    var baseUrl = SsbApp.appContext.getString(R.string.backend_url)

    val queue = ArrayList<Any>()

    /**
     * Each timeout is paired with the unit below, so the default is 120 seconds.
     */
    var connectTimeout = 120L

    var readTimeout = 120L

    var writeTimeout = 120L

    var connectUnit: TimeUnit = TimeUnit.SECONDS

    var readUnit: TimeUnit = TimeUnit.SECONDS

    var writeUnit: TimeUnit = TimeUnit.SECONDS


}
