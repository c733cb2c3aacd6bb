package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cytario.space.fast.R
import com.cytario.space.fast.ui.LaunchSSBActivity
import com.cytario.space.fast.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start command (see README): Robolectric boots SsbApp (the manifest's application) and
 * LaunchSSBActivity as the launcher starts it, with the stand-ins and the backend stand-in on this
 * machine; the main looper runs the splash through to MainActivity, and every screen reached is
 * printed with its visible texts. Not part of `mvn test` (the name matches no test pattern):
 *
 *     mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val backend = startBackend()
        try {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LaunchSSBActivity::class.java)
            // setup() takes the screen through create, start and resume, as the launcher's start
            // does.
            var screen: ActivityController<out Activity> = Robolectric.buildActivity(LaunchSSBActivity::class.java, launcher).setup()
            print(screen.get())
            val agree = screen.get().findViewById<View>(R.id.launch_agree)
            // The agreement box shows only when no earlier run has agreed, and the settings store
            // may keep that agreement.
            if (agree.isShown) {
                println("(first run: the user ticks the Privacy Policy box and taps \"${(agree as TextView).text}\")")
                screen.get().findViewById<CheckBox>(R.id.launch_check).isChecked = true
                agree.performClick()
                // A condition that never holds just runs the looper for the full 200 ms of clock
                // time. The false result is ignored.
                runUntil(200) { false }
                print(screen.get())
            }
            while (screen.get() !is MainActivity) {
                var next: Intent? = null
                // Started intents without an explicit component are skipped. Taking the list
                // drains it, so intents after the first match are dropped.
                val started = runUntil(30_000) { next = startedIntents().firstOrNull { it.component != null }; next != null }
                assertTrue("no next screen within 30 s of looper time after ${screen.get().javaClass.simpleName}", started)
                val previous = screen
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next!!.component!!.className) as Class<out Activity>
                screen = Robolectric.buildActivity(cls, next).setup()
                // This lets the new screen's posted work run before the old one is torn down.
                runUntil(1_500) { false }
                // The previous screen is destroyed only if it finished itself. Otherwise it stays
                // behind the new one, as on a device.
                if (previous.get().isFinishing) previous.pause().stop().destroy()
                runUntil(3_000) { false }
                print(screen.get())
            }
        } finally {
            backend.stop()
        }
    }

    /**
     * A toast is printed only when its text differs from the last one, so a repeat of the same
     * text is not shown again.
     */
    private var lastToast: CharSequence? = null

    /** Prints the screen's name, its visible texts, a dialog over it and a new toast. */
    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        visibleTexts(activity.window.decorView).forEach { println("    $it") }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("  dialog:")
            visibleTexts(dialog.window!!.decorView).forEach { println("    $it") }
        }
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("  toast: $toast")
        lastToast = toast
    }
}
