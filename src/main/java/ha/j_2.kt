package ha

import com.google.gson.Gson

/** Gson's JSON parsing under the name the app's callers use for it. */
class j_2 {
    /** Parses [json] into [classOfT]; null for blank input. */
    fun <T> b(classOfT: Class<T>, json: String): T? = Gson().fromJson(json, classOfT)
}
