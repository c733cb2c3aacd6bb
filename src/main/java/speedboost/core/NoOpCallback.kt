package speedboost.core

/** No-op default callback. */
internal object NoOpCallback : () -> Unit {
    /**
     * Default for onNegative so callers can omit the argument.
     */
    override fun invoke() = Unit
}
