/*
 * Singleton implementing j1 and q1_2. a_8 delegates to ua_2, b and c do nothing, and sharedConfig
 * starts null.
 */
package support

import android.view.View
import k7.ua_2
import o0.j1
import o7.q1_2

object ConfigProvider : j1, q1_2 {
    override fun a_8(): Any? {
        return ua_2.b.a().u()
    }

    override fun b(view: View) {

    }

    override fun c() {

    }

    var sharedConfig: e3.k_2? = null
}
