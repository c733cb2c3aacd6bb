/*
 * Checks DialogHelper's dialogs shown on a settings screen. The panels map gives each dialog type
 * its buttons, positive first; the first test shows each type once per button and checks that only
 * that type's buttons are visible, that a click closes the dialog and which callback fires. The
 * second edits the bundled config's updateConfig, applies it with useConfig and calls checkUpdate,
 * checking when the update dialog appears and that an enforced one stays open.
 */
package speedboost.core

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cytario.space.fast.R
import com.cytario.space.fast.ui.SettingSSBActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.bundledConfig
import start.startedIntents
import start.useConfig

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    /**
     * Built per test instance, so each test has a fresh host screen.
     */
    private val host = Robolectric.buildActivity(SettingSSBActivity::class.java).setup().get()

    /** Each type's buttons, the positive one first. */
    private val panels = mapOf(
        1 to listOf(R.id.update_update, R.id.update_cancel),
        2 to listOf(R.id.limit_OK),
        3 to listOf(R.id.dis_connect, R.id.dis_later),
        4 to listOf(R.id.change_reconnect, R.id.change_cancel),
        5 to listOf(R.id.score_ok, R.id.score_cancel),
        6 to listOf(R.id.steer_Sure),
    )

    @Test
    fun eachTypeShowsItsOwnPanelAndItsButtonsAnswer() {
        for ((type, buttons) in panels) {
            val answers = ArrayList<String>()
            for (button in buttons) {
                // The dialog is shown again for every button, since each click closes it.
                DialogHelper.show(host, type, "US", "JP", "com.example.app", false, { answers += "positive $it" }, { answers += "negative" })
                val dialog = DialogHelper.dialog!!
                for ((other, ids) in panels) ids.forEach {
                    assertEquals("type $type, button of type $other", other == type, dialog.findViewById<View>(it).isShown)
                }
                // Type 4 builds its message from the two country codes passed to show.
                if (type == 4) assertEquals("Disconnect from US and connect to JP?", dialog.findViewById<TextView>(R.id.change_context).text.toString())
                dialog.findViewById<View>(button).performClick()
                assertFalse(dialog.isShowing)
            }
            // Type 5 passes 5 to the positive callback, the other types 0; one-button types fire
            // only the positive answer, so take trims the expected list.
            val positive = if (type == 5) "positive 5" else "positive 0"
            assertEquals("type $type", listOf(positive, "negative").take(buttons.size), answers)
        }
        // Among the positives, the last intent started opens the store page for the package passed
        // to show.
        assertEquals("market://details?id=com.example.app", startedIntents().last().dataString)
    }

    @Test
    fun updateDialogOnlyAboveVersion12AndAnEnforcedOneStaysOpen() {
        val results = ArrayList<Boolean>()
        val config = JsonParser.parseString(bundledConfig()).asJsonObject
        val update = config.getAsJsonObject("updateConfig")
        update.addProperty("beginApp", 12)
        useConfig(config.toString())
        // Clearing the dialog first makes the assertNull below test only this call.
        DialogHelper.dialog = null
        DialogHelper.checkUpdate(host) { results += it }
        assertNull(DialogHelper.dialog)

        // Raising beginApp to 13 with mustForce shows the dialog without its cancel button.
        update.addProperty("beginApp", 13)
        update.addProperty("mustForce", true)
        useConfig(config.toString())
        DialogHelper.checkUpdate(host) { results += it }
        val dialog = DialogHelper.dialog!!
        assertTrue(dialog.findViewById<View>(R.id.update_update).isShown)
        assertFalse(dialog.findViewById<View>(R.id.update_cancel).isShown)
        // Drains earlier intents so single() sees only the update click.
        startedIntents()
        dialog.findViewById<View>(R.id.update_update).performClick()
        assertEquals(Intent.ACTION_VIEW, startedIntents().single().action)
        assertTrue(dialog.isShowing)
        // The first call answers true, the enforced one false.
        assertEquals(listOf(true, false), results)
    }
}
