package c7

object b_2 {
    /**
     * Initial capacity of a hash map or set that must hold expectedSize entries without rehashing.
     */
    fun i(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // 12 entries give 17: size / 0.75 + 1 stays under the 0.75 load factor.
        expectedSize < (1 shl (Int.SIZE_BITS - 2)) -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}
