/*
 * Wraps one private SharedPreferences file with indexed set, contains, typed get, remove and
 * clear. Writes for any value type go through the imported put extension, while reads pick the
 * matching getter from the reified type.
 */
package seat.code.android.core.telematics.continental.local

import android.content.Context
import android.content.SharedPreferences
import app.storage.prefs.clearAll as clear
import app.storage.prefs.remove
import app.storage.prefs.put as set

internal class TelematicsPreferences(context: Context) {

    companion object {
        private const val PREFERENCES_KEY = "telematics_preferences"
    }

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)

    operator fun <T> set(key: String, value: T?) =
        sharedPreferences.set(key = key, value = value)

    operator fun contains(key: String): Boolean = sharedPreferences.contains(key)

    // Only String, Int, Boolean, Float and Long values are supported
    inline fun <reified T : Any> get(key: String, defaultValue: T? = null): T? =
        when (T::class) {
            // The default is used only when the key is absent. For Int, Float and Long a null
            // default becomes -1, and for Boolean it becomes false, so get<Int>("x") on a missing
            // key returns -1 rather than null.
            String::class -> sharedPreferences.getString(key, defaultValue as? String) as T?
            Int::class -> sharedPreferences.getInt(key, defaultValue as? Int ?: -1) as T?
            Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> sharedPreferences.getFloat(key, defaultValue as? Float ?: -1f) as T?
            Long::class -> sharedPreferences.getLong(key, defaultValue as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not implemented")
        }

    fun remove(key: String): Boolean = sharedPreferences.remove(key = key)

    fun clear() {
        sharedPreferences.clear()
    }
}
