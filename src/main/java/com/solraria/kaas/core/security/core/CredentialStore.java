package com.solraria.kaas.core.security.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the key backend's client credentials and address in the SDK's private preferences. A null
 * context (a client restored from a Parcel) stores nothing.
 */
public final class CredentialStore {
    private static final String PREFERENCES = "kaas_credentials";
    private static final String KEY_AUTHENTICATED = "authenticated";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_CLIENT_SECRET = "client_secret";
    private static final String KEY_BASE_URL = "base_url";

    private CredentialStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setAuthenticated(Context context, Boolean authenticated) {
        if (context == null) return;
        preferences(context).edit().putBoolean(KEY_AUTHENTICATED, authenticated).apply();
    }

    public static void saveClientId(Context context, String clientId) {
        if (context == null) return;
        preferences(context).edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    public static void saveClientSecret(Context context, String clientSecret) {
        if (context == null) return;
        preferences(context).edit().putString(KEY_CLIENT_SECRET, clientSecret).apply();
    }

    public static void saveBaseUrl(Context context, String baseUrl) {
        if (context == null) return;
        preferences(context).edit().putString(KEY_BASE_URL, baseUrl).apply();
    }

    /** The backend refused the credentials: they are dropped and the client is no longer authenticated. */
    public static void onUnauthorized(Context context) {
        if (context == null) return;
        preferences(context).edit()
                .putBoolean(KEY_AUTHENTICATED, false)
                .remove(KEY_CLIENT_ID)
                .remove(KEY_CLIENT_SECRET)
                .apply();
    }
}
