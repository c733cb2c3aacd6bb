package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import app.tools.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * The app's logger, toast, asset-bitmap and coroutine launcher. Every launch runs in one app-wide
 * scope on the main thread; a failed task is printed by [ErrorHandler] and does not cancel the
 * others.
 */
object AppLog {
    private const val TAG = "SsbApp"

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Dispatchers.Main runs every
     * task on the main thread unless a launch overrides it.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ErrorHandler())

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    /**
     * Shows a short toast; a call from another thread is posted to the main thread.
     */
    @JvmStatic
    fun toast(context: Context, msg: String) {
        // A toast needs a Looper thread. Off the main thread the call is posted, so it works from
        // any thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            // Shows once the main thread reaches the posted message, not before this method
            // returns.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun toast(context: Context, @StringRes resId: Int) {
        toast(context, context.getString(resId))
    }

    /**
     * Decodes an image from the app's assets, or gives null when it is missing or unreadable.
     */
    @JvmStatic
    fun loadBitmap(context: Context, path: String): Bitmap? {
        return try {
            // use closes the stream even when decoding throws. decodeStream itself returns null
            // for data it cannot decode.
            context.assets.open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            logError("asset $path: ${e.message}")
            null
        }
    }

    /**
     * The named block argument skips launch's context and start parameters, leaving
     * CoroutineStart.DEFAULT.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = appScope.launch(block = block)

    /**
     * context is added to the scope's own. Passing Dispatchers.IO, for example, moves only this
     * task off Main.
     */
    fun launchOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        appScope.launch(context, block = block)

    /**
     * Runs in the caller's coroutine, not in appScope, and suspends until block returns.
     */
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}
