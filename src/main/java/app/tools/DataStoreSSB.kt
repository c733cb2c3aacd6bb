/*
 * Reads and writes single typed entries in one Preferences DataStore, blocking the calling thread
 * until the store answers. Both getSyncDs and setDs choose the preferences key type from the
 * runtime class of the default or value: String, Int, Boolean, Float, Long or Set, with anything
 * else mapped to a string key. The Context extensions at the end forward to the object, and the
 * reified read casts the result to the default's type.
 */
package app.tools

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The delegate keeps a single DataStore backed by the file named ssb_prefs, shared by every
 * Context this property is read from.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ssb_prefs")

object DataStoreSSB {

    // Reads the first emitted preferences; a missing key yields the default value.
    @JvmStatic
    fun getSyncDs(context: Context, key: String, default: Any): Any {
        // Starts as the default so the method still returns it if no value is assigned below.
        var result: Any = default
        // runBlocking holds the calling thread until the first emission has been read.
        runBlocking {
            context.dataStore.data.first { preferences ->
                val data: Any? = when (default) {
                    is String -> {
                        val preferencesKey = stringPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                    is Int -> {
                        val preferencesKey = intPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                    is Boolean -> {
                        val preferencesKey = booleanPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                    is Float -> {
                        val preferencesKey = floatPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                    is Long -> {
                        val preferencesKey = longPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                    is Set<*> -> {
                        val preferencesKey = stringSetPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                    else -> {
                        val preferencesKey = stringPreferencesKey(key)
                        preferences[preferencesKey]
                    }
                }
                // A null lookup means the key is absent, so the default is returned unchanged.
                result = data ?: default
                // Returning true makes first accept this emission and stop collecting.
                true
            }
        }
        return result
    }

    @JvmStatic
    fun setDs(context: Context, key: String, value: Any) {
        // Blocks until edit has finished, so the write is persisted before setDs returns.
        runBlocking {
            // All changes in this lambda are applied as one atomic edit.
            context.dataStore.edit { preferences ->
                when (value) {
                    is String -> {
                        val preferencesKey = stringPreferencesKey(key)
                        preferences[preferencesKey] = value
                    }

                    is Int -> {
                        val preferencesKey = intPreferencesKey(key)
                        preferences[preferencesKey] = value
                    }

                    is Boolean -> {
                        val preferencesKey = booleanPreferencesKey(key)
                        preferences[preferencesKey] = value
                    }

                    is Float -> {
                        val preferencesKey = floatPreferencesKey(key)
                        preferences[preferencesKey] = value
                    }

                    is Long -> {
                        val preferencesKey = longPreferencesKey(key)
                        preferences[preferencesKey] = value
                    }

                    is Set<*> -> {
                        val preferencesKey = stringSetPreferencesKey(key)
                        // The cast does not check element types at runtime, so any Set reaches the
                        // string-set key as is.
                        preferences[preferencesKey] = value as Set<String>
                    }

                    else -> {
                        // Other types are stored as their string form
                        val preferencesKey = stringPreferencesKey(key)
                        // For example, a Double 2.5 is saved as "2.5".
                        preferences[preferencesKey] = value.toString()
                    }

                }
            }
        }
    }
}

/**
 * Reads key from the one store of [DataStoreSSB]; the class of default picks the stored type.
 */
inline fun <reified T : Any> Context.getSyncDs(key: String, default: T): T =
    DataStoreSSB.getSyncDs(this, key, default) as T

/**
 * Writes key to the one store of [DataStoreSSB]; the class of value picks the stored type.
 */
fun <T : Any> Context.setDs(key: String, value: T) {
    // T is not used at runtime; the value's class alone decides the key type.
    DataStoreSSB.setDs(this, key, value)
}
