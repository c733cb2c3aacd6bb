package guard

/**
 * The crash shield (y4.a_2) under the names RestrictiveRuleRegistry calls.
 */
object CrashGuard {
    fun isCrashing(o: Any): Boolean = y4.a_2.b(o)

    /**
     * Marks o, so later isCrashing(o) calls return true.
     */
    fun handleThrowable(o: Any, t: Throwable) = y4.a_2.a(o, t)
}
