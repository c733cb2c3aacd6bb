package y4

import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield: an object whose code has thrown is marked, and its guarded code is skipped from
 * then on.
 */
object a_2 {
    /**
     * Weak keys let marked objects be collected. Membership uses equals and hashCode, so an object
     * equal to a marked one also counts as marked.
     */
    private val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    @JvmStatic
    fun b(o: Any): Boolean = crashingObjects.contains(o)

    @JvmStatic
    fun a(o: Any, t: Throwable) {
        crashingObjects.add(o)
    }
}
