package app.exception

import util.random.RandomSource

/**
 * The platform's default random source: the one ThrowableSuppressor creates.
 */
object PlatformRandomFactory {
    /**
     * Each call creates a new ThrowableSuppressor to take the source from.
     */
    fun create(): RandomSource = ThrowableSuppressor().createDelegate()
}
