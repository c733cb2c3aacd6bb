/*
 * Adapts a java.util.Random supplied by subclasses to RandomSource. Both methods are final and
 * forward to impl.
 */
package util.random

import java.util.Random

internal abstract class RandomBase : RandomSource() {
    abstract val impl: Random

    final override fun nextInt2(): Int = impl.nextInt()
    final override fun nextIntBounded(bound: Int): Int = impl.nextInt(bound)
}
