package start

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.http.HttpConfig
import app.tools.DataStoreSSB
import backend.BackendServer
import com.cytario.space.fast.http.model.SsbConfigModel
import com.google.gson.Gson
import speedboost.core.VpnConstants
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.BindException
import java.time.Duration

/**
 * Runs the main looper in 100 ms steps of its clock, giving the network threads a moment between
 * steps, until [done] holds or [limitMs] of clock time have passed. Gives whether [done] held.
 */
fun runUntil(limitMs: Long = 20_000, done: () -> Boolean): Boolean {
    var waited = 0L
    while (!done()) {
        if (waited >= limitMs) return false
        // Each step moves the looper clock 100 ms. The limit counts this clock time, not wall
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The backend and HTTP calls run on real threads, which the looper clock does not drive.
        // This short real sleep lets them make progress.
        Thread.sleep(20)
        waited += 100
    }
    return true
}

/** The activities started since the last call, oldest first. */
fun startedIntents(): List<Intent> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // Each call removes one intent from the shadow's queue, and null ends the sequence. The
    // reversal gives the oldest-first order.
    return generateSequence { app.nextStartedActivity }.toList().reversed()
}

/**
 * The backend stand-in on the port of [url] (the app's backend setting), over the data in [dir].
 * Another run on this machine may hold the port for a while, so a busy port is retried for up to a
 * minute.
 */
fun startBackend(url: String = HttpConfig.baseUrl, dir: File = BackendServer.DATA_DIR): BackendServer {
    val port = url.toHttpUrl().port
    // That is 60 tries a second apart. The last try below lets a BindException through.
    repeat(60) {
        try {
            return BackendServer.start(port, dir)
        } catch (busy: BindException) {
            Thread.sleep(1_000)
        }
    }
    return BackendServer.start(port, dir)
}

/** The texts of the shown text views under [view], in layout order. */
fun visibleTexts(view: View): List<String> = when {
    // isShown also looks at ancestors, so a hidden group hides every text under it.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The bundled config's JSON (asset "config", Base64). */
fun bundledConfig(): String {
    val app = RuntimeEnvironment.getApplication()
    // Base64.DEFAULT also accepts line breaks in the asset.
    return String(Base64.decode(app.assets.open("config").readBytes(), Base64.DEFAULT))
}

/**
 * Stores [json] as the cached config and applies it, as a start with that cache does. The settings
 * store outlives a test, so tests start from this.
 */
fun useConfig(json: String = bundledConfig()) {
    // Storing alone would not change the values already applied, so the next line applies them
    // too.
    DataStoreSSB.setDs(RuntimeEnvironment.getApplication(), "ssb_global_config", json)
    VpnConstants.applyConfig(Gson().fromJson(json, SsbConfigModel::class.java))
}
