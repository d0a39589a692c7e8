/*
 * Wraps one SharedPreferences file opened in private mode, writing through the app.storage.prefs
 * extension helpers.
 */
package app.offline

import android.content.Context
import android.content.SharedPreferences
import app.storage.prefs.clearAll
import app.storage.prefs.put as putValue
import app.storage.prefs.remove as removeValue

/**
 * One preferences file of the app, opened by [initialize] before first use.
 */
class PreferencesStorage {

    /**
     * Any member used before initialize throws; calling initialize again switches every later call
     * to the new file.
     */
    lateinit var preferences: SharedPreferences
        private set

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun initialize(context: Context, name: String) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun <T> put(key: String, value: T) = preferences.putValue(key, value)

    fun remove(key: String): Boolean = preferences.removeValue(key)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun clear() = preferences.clearAll()
}
