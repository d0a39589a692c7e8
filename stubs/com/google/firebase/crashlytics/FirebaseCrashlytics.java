// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by a registry): a plain crash reporter that writes what it is given to the log instead of sending it.
package com.google.firebase.crashlytics;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final Logger LOG = Logger.getLogger("crashlytics");
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) LOG.log(Level.WARNING, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        if (collectionEnabled) LOG.info(key + " = " + value);
    }

    public void sendUnsentReports() {
    }
}
