package support

object j_2 {
    /**
     * Fails with NullPointerException, naming the parameter, when a non-null parameter is null.
     */
    @JvmStatic
    fun f(name: String, value: Any?) {
        if (value == null) {
            throw NullPointerException("Parameter specified as non-null is null: $name")
        }
    }
}
