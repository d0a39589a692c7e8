package app.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.File
import java.security.KeyStoreException

/**
 * Extension function for [Context] that provides a synchronized way to create or access an
 * encrypted shared preferences file.
 * On a [KeyStoreException] the app's shared preferences directory is deleted before a
 * [SecurityException] is thrown.
 *
 * @param preferencesName The name of the encrypted shared preferences file.
 * @return A [SharedPreferences] instance with encryption capabilities.
 * @throws SecurityException if the keystore fails.
 */
@Synchronized
fun Context.encryptedPreferences(preferencesName: String): SharedPreferences {
    // @Synchronized means calls from all threads run one at a time, so two callers never create
    // the same file at once.
    return try {
        EncryptedSharedPreferences.create(
            preferencesName,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: KeyStoreException) {
        /*
         * EncryptedSharedPreferences not available
         */

        val absolutePath = "/data/data/${packageName}/shared_prefs"
        // The whole shared_prefs directory is removed, so every preferences file of the app is
        // lost, not only this one.
        val sharedPrefsFile = File(absolutePath)
        if (sharedPrefsFile.exists() && sharedPrefsFile.isDirectory) {
            sharedPrefsFile.deleteRecursively()
        }
        // The call always ends by throwing here, so a caller that wants a working instance must
        // call again after the files are cleared.
        throw SecurityException("Cleared EncryptedSharedPreferences, reason: $e")
    }
}
