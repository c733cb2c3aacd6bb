package app.vpn

import java.net.InetAddress

/**
 * Blocking network probes run on the IO dispatcher.
 */
object SsbVpnIOHandlerHolder {
    private const val TIMEOUT_MS = 1000

    /**
     * Round trip to the server in ms, by InetAddress.isReachable (an ICMP echo where the process
     * may send one, else a TCP connect to the echo port, where a refusal still proves the host
     * answered). An unreachable or unknown host gives 1000f, the value the list shows as timed out.
     */
    fun measurePing(address: String): Float {
        return try {
            val host = InetAddress.getByName(address)
            // Timing starts after name resolution, so only the reachability check counts.
            val start = System.nanoTime()
            if (host.isReachable(TIMEOUT_MS)) {
                (System.nanoTime() - start) / 1_000_000f
            } else {
                TIMEOUT_MS.toFloat()
            }
        } catch (e: Exception) {
            // An unknown host or a refused probe lands here with the same timeout value.
            TIMEOUT_MS.toFloat()
        }
    }
}
