/*
 * Keeps a URL, an API key, a secret key and a session-open flag in encrypted shared preferences
 * through static helpers. Every helper opens the encrypted file again through openPrefs and writes
 * with apply. Key-store and I/O failures become a Plop.e call, or a false result when reading the
 * flag. Setting the flag to false goes through clear, so closing a session also erases the three
 * stored settings.
 */
package com.solraria.kaas.core.security.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.solraria.kaas.logging.Plop;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class RestApiPrefs {

    /**
     * Returns false both when the flag was never written and when the encrypted preferences cannot
     * be opened.
     */
    public static Boolean isSessionOpen(Context context) {
        try {
            return openPrefs(context).getBoolean("KEYCORE_SESSION_OPEN", false);
        } catch (GeneralSecurityException | IOException e) {
            return Boolean.FALSE;
        }
    }

    public static void setSessionOpen(Context context, Boolean value) {
        Exception error;
        try {
            // A false value is not simply stored. It routes to clear, which also removes the URL
            // and both keys.
            if (!value) {
                clear(context);
                return;
            }
            openPrefs(context).edit().putBoolean("KEYCORE_SESSION_OPEN", value).apply();
            return;
        } catch (GeneralSecurityException e) {
            error = e;
        } catch (IOException e) {
            error = e;
        }
        Plop.e(error, "RestApiDao failed to setKeyCoreSessionConnected to " + value);
    }

    public static void setSecretKey(Context context, String secretKey) {
        try {
            openPrefs(context).edit().putString("KEYCORE_SECRETKEY", secretKey).apply();
        } catch (GeneralSecurityException | IOException e) {
            Plop.e(e, "RestApiDao failed to setSecretKey");
        }
    }

    /**
     * Rebuilds the master key and the encrypted file handle on every call. AES-256-SIV encrypts
     * preference names deterministically, so lookups by name still work, and AES-256-GCM encrypts
     * the values.
     */
    private static SharedPreferences openPrefs(Context context) throws GeneralSecurityException, IOException {
        MasterKey masterKey =
                new MasterKey.Builder(context, "_androidx_security_master_key_")
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();

        return EncryptedSharedPreferences.create(
                context,
                "RestApiUtils",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

    public static void setUrl(Context context, String url) {
        try {
            Plop.e("BaseUlr set to :" + url);
            openPrefs(context).edit().putString("KEYCORE_URL", url).apply();
        } catch (GeneralSecurityException | IOException e) {
            Plop.e(e, "RestApiDao failed to setUrl to " + url);
        }
    }

    public static void setApiKey(Context context, String apiKey) {
        try {
            openPrefs(context).edit().putString("KEYCORE_APIKEY", apiKey).apply();
        } catch (GeneralSecurityException | IOException e) {
            Plop.e(e, "RestApiDao failed to setApiKey");
        }
    }

    public static void clear(Context context) {
        try {
            // Removes all three settings and writes the flag as false in one edit, so
            // isSessionOpen then returns false.
            openPrefs(context).edit().remove("KEYCORE_APIKEY").remove("KEYCORE_URL").remove("KEYCORE_SECRETKEY").putBoolean("KEYCORE_SESSION_OPEN", false).apply();
        } catch (GeneralSecurityException | IOException e) {
            Plop.e(e, "RestApiDao failed to flushKeyCoreParameters ");
        }
    }
}
