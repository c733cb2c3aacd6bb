package x6

object l_2 {
    /**
     * Returns the reference, or throws NullPointerException when it is null.
     */
    fun <T> h(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
