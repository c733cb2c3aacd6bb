/*
 * Clickable span that runs its action on tap and paints its text in a fixed colour, underlined
 * only when asked.
 */
package app.ssb.handlers

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableLinkSpan(
    private val clickAction: () -> Unit,
    private val underlined: Boolean,
) : ClickableSpan() {
    private val linkColor: String = "#43E2F2"

    override fun onClick(linkView: View) {
        clickAction()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Base styling runs first, so the colour and underline set below override it.
        super.updateDrawState(textPaint)
        textPaint.color = Color.parseColor(linkColor)
        textPaint.isUnderlineText = underlined
    }
}
