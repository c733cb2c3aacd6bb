/*
 * Abstract integer source whose companion is itself a RandomSource. The companion forwards every
 * call to one platform instance from PlatformRandomFactory.
 */
package util.random

import app.exception.PlatformRandomFactory
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt2(): Int
    abstract fun nextIntBounded(bound: Int): Int

    companion object Implementation : RandomSource(), Serializable {
        /**
         * Created once when the companion initializes, and shared by all callers of the companion.
         */
        private val platform: RandomSource = PlatformRandomFactory.create()

        override fun nextInt2(): Int = platform.nextInt2()
        override fun nextIntBounded(bound: Int): Int = platform.nextIntBounded(bound)

        // Serialized through a holder so that deserialization yields the shared instance
        private fun writeReplace(): Any = DefaultRandomSourceHolder

        object DefaultRandomSourceHolder : Serializable {
            private const val serialVersionUID = 0L
            /**
             * Returning the companion means a deserialized copy resolves to the same object.
             */
            private fun readResolve(): Any = Implementation
        }
    }
}
