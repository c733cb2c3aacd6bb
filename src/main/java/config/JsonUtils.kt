package config

import org.json.JSONObject

object JsonUtils {
    /**
     * Each key of the object with its value as a string.
     */
    fun toStringMap(json: JSONObject): Map<String, String> {
        val map = HashMap<String, String>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Numbers, booleans and nested values become their text form.
            map[key] = json.optString(key)
        }
        return map
    }
}
