package support

object i_2 {
    @JvmStatic
    fun h(key: String?, keys: Array<String?>, values: Array<String?>): String? =
        Utils.findCorrespondingValue(key, keys, values)
}
