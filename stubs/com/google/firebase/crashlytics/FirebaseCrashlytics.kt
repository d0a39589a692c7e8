// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): a crash
// reporting service, not rebuilt. Recorded exceptions go to the device log with the custom keys
// set so far; nothing is queued or sent.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {

    @Volatile
    private var collectionEnabled = true
    private val customKeys = ConcurrentHashMap<String, String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "Non-fatal exception recorded, keys $customKeys", throwable)
        }
    }

    /** Reports are written to the log when recorded, so none are ever left unsent. */
    fun sendUnsentReports() = Unit

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
