/*
 * Reports whether the app runs as an Instant App, caching the answer in static state that the
 * class lock guards.
 */
package app.permission3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantApps {

    private static Boolean cachedResult = null;

    private static Context appContext = null;

    public static synchronized boolean isInstantApp2(@NonNull Context context) {
        // Always work with the application context.
        context = context.getApplicationContext();
        // A cache hit needs the very same application context object; a different one recomputes
        // the answer and replaces the cache.
        if (appContext != null && cachedResult != null && appContext == context) {
            return cachedResult;
        }
        // Determine it from the platform, or by probing for the Instant Apps runtime class
        cachedResult = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = context.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }

        // The context is recorded last, so it marks the cache as usable only after cachedResult
        // has been set.
        appContext = context;
        return cachedResult;
    }
}
