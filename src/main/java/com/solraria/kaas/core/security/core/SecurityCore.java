package com.solraria.kaas.core.security.core;

import android.content.Context;

/**
 * Entry to the security core for work that runs outside a key session: loads the native security
 * client once per process.
 */
public final class SecurityCore {
    private static boolean loaded;

    private SecurityCore() {
    }

    public static synchronized void initialize(Context context) {
        if (!loaded) {
            System.loadLibrary("native-security-client");
            loaded = true;
        }
    }
}
