package probe

import android.os.Handler
import android.os.Looper.getMainLooper
import app.vpn.ConnectionStateListener
import com.cytario.space.fast.common.SsbApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wb.VpnState
import wb.VpnStateEvent

@RunWith(RobolectricTestRunner::class)
class TmpProbeTest {
    @Test
    fun probe() {
        val seen = mutableListOf<Int?>()
        SsbApp.statusData.observeForever { seen += it }
        seen.clear()
        val l = ConnectionStateListener(); val h = Handler(getMainLooper())
        h.post { l.onState(VpnStateEvent(VpnState.CONNECTING, null)); h.post { l.onState(VpnStateEvent(VpnState.CONNECTED, arrayListOf())) } }
        shadowOf(getMainLooper()).idle()
        println("PROBE chained: $seen")
    }
}
