/*
 * Lazily builds one shared PackageHelper under a lock, using the application context when one is
 * available.
 */
package app.permission3;

import android.content.Context;

import androidx.annotation.NonNull;

public class PackageHelperProvider {

    private static final PackageHelperProvider INSTANCE = new PackageHelperProvider();

    private PackageHelper pmHelper = null;

    public static @NonNull PackageHelper getHelper(@NonNull Context context) {
        return INSTANCE.getOrCreateHelper(context);
    }

    public final synchronized @NonNull PackageHelper getOrCreateHelper(@NonNull Context context) {
        // Only the first call's context is used; later calls ignore their argument and get the
        // same helper.
        if (pmHelper == null) {
            if(context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            pmHelper = new PackageHelper(context);
        }
        return pmHelper;
    }
}
