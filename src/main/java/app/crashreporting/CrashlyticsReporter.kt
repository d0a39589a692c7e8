/*
 * Sends crash data to Firebase Crashlytics and turns collection on as soon as an instance is
 * built. Each call fetches the Crashlytics singleton again. Recording and key setting catch any
 * Throwable and only log it, so callers never see a failure.
 */
package app.crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class CrashlyticsReporter : CrashReporter {

    init {
        crashlytics().setCrashlyticsCollectionEnabled(true)
    }

    private fun crashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun sendUnsentReports() {
        crashlytics().sendUnsentReports()
    }

    override fun recordException(error: Throwable) {
        try {
            crashlytics().recordException(error)
            Logger.log("CrashReport recordException: $error")
        } catch (e: Throwable) {
            Logger.log("CrashReport recordException has failed $e")
        }
    }

    override fun setCustomKeys(pairList: List<Pair<String, String>>) {
        try {
            // If one setCustomKey call throws, the remaining pairs are skipped and the failure is
            // logged instead of the list.
            for (pair in pairList) {
                crashlytics().setCustomKey(pair.first, pair.second)
            }
            Logger.log("CrashReport set custom list of keys: $pairList")
        } catch (e: Throwable) {
            Logger.log("CrashReport set custom list of keys has failed: $e")
        }
    }

    companion object
}
