package o0

import android.view.View

/**
 * Listener told about a view (b) and about the end of its use (c).
 */
interface j1 {
    fun b(view: View)

    fun c()
}
