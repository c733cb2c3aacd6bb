/*
 * Writes a long and a string through DataStoreSSB with the Robolectric application context. It
 * reads each one back synchronously, passing a default that differs from the stored value, and
 * checks that a key never written returns the supplied default.
 */
package app.tools

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreSSBTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun writtenValueIsReadBackAndMissingKeyGivesDefault() {
        DataStoreSSB.setDs(context, "ssb_test_long", 42L)
        DataStoreSSB.setDs(context, "ssb_test_text", "hello")
        assertEquals(42L, DataStoreSSB.getSyncDs(context, "ssb_test_long", 0L))
        assertEquals("hello", DataStoreSSB.getSyncDs(context, "ssb_test_text", ""))
        // Nothing in this test stores ssb_missing, so the default true must be what comes back.
        assertEquals(true, DataStoreSSB.getSyncDs(context, "ssb_missing", true))
    }
}
