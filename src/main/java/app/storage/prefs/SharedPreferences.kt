package app.storage.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import java.util.Date

/**
 * Clears all key-value pairs from the [SharedPreferences] instance.
 *
 * @receiver The [SharedPreferences] instance to clear.
 *
 */
fun SharedPreferences.clearAll() {
    // Works on a snapshot of all keys and commits once per key, so N keys mean N synchronous disk
    // writes.
    for ((key, _) in all) {
        remove(key)
    }
}

/**
 * Extension function for editing SharedPreferences using a block of code.
 *
 * @param operation The block of code to perform SharedPreferences editing.
 */
@SuppressLint("ApplySharedPref")
private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
    // commit() writes to disk on the calling thread before it returns.
    edit().also(operation).commit()
}

/**
 * Removes the specified key-value pair from the [SharedPreferences] instance.
 *
 * @param key The key to be removed.
 */
fun SharedPreferences.remove(
    key: String
): Boolean {
    var result = false
    // The result comes from the inner commit of the removal. The outer helper then commits an
    // editor with no changes.
    edit { result = it.remove(key).commit() }
    return result
}

/**
 * Puts a key-value pair into the [SharedPreferences] instance.
 * Supports various types of values, including String, Int, Boolean, Float, Long, and Date.
 *
 * @param T The type of the value.
 * @param key The key associated with the value.
 * @param value The value to be stored.
 */
fun <T> SharedPreferences.put(
    key: String, value: T
) {
    // Each branch commits on its own. Note that `is String?` also matches null, so a null value of
    // any T goes to putString.
    when (value) {
        is String? -> edit { it.putString(key, value) }
        is Int -> edit { it.putInt(key, value) }
        is Boolean -> edit { it.putBoolean(key, value) }
        is Float -> edit { it.putFloat(key, value) }
        is Long -> edit { it.putLong(key, value) }
        is Date -> edit { it.putLong(key, value.time) }
        else -> throw UnsupportedOperationException("Not implemented")
    }
}
