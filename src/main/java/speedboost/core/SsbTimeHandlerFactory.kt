package speedboost.core

/** Creates the [SSBTimeHandler] for the lazy holder. */
internal object SsbTimeHandlerFactory : () -> SSBTimeHandler {
    /**
     * Passed to lazy so the handler is built on first use.
     */
    override fun invoke(): SSBTimeHandler = SSBTimeHandler()
}
