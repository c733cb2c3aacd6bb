/*
 * Holds restrictive parameter rules parsed from the app's fetched config and answers which rule
 * type applies to an event parameter. loadRules rebuilds the stored rules from the config's
 * restrictiveRules JSON, and getMatchedRuleType searches them. Both methods are synchronized on
 * this object, so a lookup never runs while a load is rebuilding the list. CrashGuard can switch
 * both methods off, and throwables that are not exceptions are passed to it.
 */
package app.rules

import android.util.Log
import config.ConfigRepository
import config.JsonUtils
import guard.CrashGuard
import org.json.JSONObject
import sdk.AppContextHolder
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveRuleRegistry {
    /**
     * params starts as the map passed in, and loadRules replaces it with the converted
     * restrictive_param values.
     */
    class RuleEntry(var eventName: String, params: HashMap<String, String>) {
        var params: Map<String, String> = params
    }

    private var enabled: Boolean = false
    private val rules: ArrayList<RuleEntry> = ArrayList()
    private val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet<String>()
    val TAG: String? = RestrictiveRuleRegistry::class.java.canonicalName

    @Synchronized
    fun loadRules() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val appId = AppContextHolder.getAppId()
            val result = ConfigRepository.fetchConfig(appId, false) ?: return
            val ruleEvents = result.restrictiveRules
            if (ruleEvents == null || ruleEvents.isEmpty()) {
                return
            }
            // Invalid JSON throws here, before the clears, so the previous rules stay. A missing
            // or empty restrictiveRules also returns earlier and keeps them.
            val jsonRule = JSONObject(ruleEvents)
            rules.clear()
            processEventNames.clear()
            val keys = jsonRule.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val eventEntry = jsonRule.optJSONObject(key)
                if (eventEntry != null) {
                    val restrictiveParam = eventEntry.optJSONObject("restrictive_param")
                    val rule = RuleEntry(key, HashMap())
                    // Only events with a restrictive_param object are added as rules.
                    // process_event_name is checked separately, so an event can be in
                    // processEventNames without having a rule.
                    if (restrictiveParam != null) {
                        rule.params = JsonUtils.toStringMap(restrictiveParam)
                        rules.add(rule)
                    }
                    if (eventEntry.has("process_event_name")) {
                        processEventNames.add(rule.eventName)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }

    @Synchronized
    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        try {
            try {
                val snapshot: List<RuleEntry?> = ArrayList(rules)
                for (entry in snapshot) {
                    // The first entry whose event name and parameter name both match wins. For
                    // example, {"purchase":{"restrictive_param":{"email":"1"}}} makes
                    // ("purchase","email") return "1", while a null or unknown name falls through
                    // to null.
                    if (entry != null && eventName == entry.eventName) {
                        for (key in entry.params.keys) {
                            if (paramName == key) {
                                return entry.params[key]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            return null
        }
    }
}
