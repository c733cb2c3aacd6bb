package speedboost.core

/** No-op default callback. */
internal object NoOpIntCallback : (Int) -> Unit {
    /**
     * Default for onPositive so callers can omit the argument.
     */
    override fun invoke(p1: Int) = Unit
}
