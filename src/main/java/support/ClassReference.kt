package support

/**
 * Adds access to the underlying Java class.
 */
interface ClassReference : rc.d_2 {
    fun getJavaClass(): Class<*>
}
