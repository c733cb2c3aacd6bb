package t4

object k0_2 {
    /**
     * Whether data processing is restricted; the app sets no data processing options, so it is not.
     */
    @JvmStatic
    fun x(): Boolean = false
}
