package speedboost.core

/** No-op default callback. */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    /**
     * No-op default for a Boolean callback parameter.
     */
    override fun invoke(p1: Boolean) = Unit
}
