package util.random

import java.util.Random

/**
 * One java.util.Random per thread, made on the thread's first read.
 */
internal class RandomStorage : ThreadLocal<Random>() {
    /**
     * Called once per thread, on its first get, so threads never share a Random.
     */
    override fun initialValue(): Random = Random()
}
