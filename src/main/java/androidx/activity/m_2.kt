package androidx.activity

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import wc.i_2

object m_2 {
    /**
     * Sends the element, blocking while the channel is full, and tells how it went as a wc.i_2 result.
     */
    @JvmStatic
    fun c(channel: SendChannel<Any?>, element: Any?): Any {
        val result = channel.trySendBlocking(element)
        // Closed is tested first, because a closed result also counts as a failure; success gives
        // Unit.
        return when {
            result.isClosed -> i_2.a_2(result.exceptionOrNull())
            result.isFailure -> i_2.b_2()
            else -> Unit
        }
    }
}
