/*
 * Each access to impl reads the Random from implStorage instead of caching it.
 */
package util.random

import java.util.Random

internal class ThreadLocalRandomSource : RandomBase() {
    @JvmField
    val implStorage = RandomStorage()
    override val impl: Random get() = implStorage.get()
}
