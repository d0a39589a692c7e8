/*
 * Persists small app settings in one named preferences store: a review-prompt time, a
 * completed-trip counter, per-vehicle onboarding skip flags, the amplitude initialization flag, a
 * JSON-encoded anonymous token and a lazily created device id. Every method reads straight from
 * the wrapped sharedPreferences or writes through the PreferencesStorage put, remove and clear
 * calls, so the class keeps no state of its own. The constructor binds the storage to its file
 * before any getter or setter can run.
 */
package app.offline

import android.content.Context
import app.json.MoshiProvider as JsonParser
import seat.code.galnotec.storage.model.PersistedAnonymousToken
import java.util.Date
import java.util.UUID

class AppPreferencesStore(
    context: Context,
    private val storagePreferences: PreferencesStorage,
    private val parser: JsonParser,
) {
    /**
     * Binds the storage to the "app_preferences" file once per instance, before any other method
     * touches storagePreferences.
     */
    init {
        storagePreferences.initialize(context, "app_preferences")
    }

    fun isAmplitudeInitialized(): Boolean {
        return storagePreferences.sharedPreferences.getBoolean("amplitude:deviceId:initialized", false)
    }

    fun setAmplitudeInitialized(value: Boolean) {
        storagePreferences.put("amplitude:deviceId:initialized", value)
    }

    fun setLastTimeReviewShown(date: Date) {
        storagePreferences.put("giravolta:last_time_review_shown", date)
    }

    /**
     * Returns Date(0), the epoch, when no review time was ever saved; otherwise the stored value
     * is read back as a millisecond long.
     */
    fun getLastTimeReviewShown(): Date {
        return if (!storagePreferences.contains("giravolta:last_time_review_shown")) Date(0)
        else Date(storagePreferences.sharedPreferences.getLong("giravolta:last_time_review_shown", 0))
    }

    /**
     * Writes the current count plus one: a stored 3 becomes 4, and with nothing stored
     * getCompetedTrips gives 0, so 1 is written.
     */
    fun incrementCompetedTrips() {
        val competedTrips = getCompetedTrips()
        storagePreferences.put(
            "giravolta:competed_trips",
            if (competedTrips == -1) 1 else getCompetedTrips() + 1
        )
    }

    /**
     * A missing key reads as -1 and, like any value not above zero, is mapped to 0 by takeIf, so
     * callers only ever see zero or a positive count.
     */
    fun getCompetedTrips(): Int {
        return storagePreferences.sharedPreferences.getInt("giravolta:competed_trips", -1).takeIf({ it > 0 }) ?: 0
    }

    fun setSkipOnboarding(
        vehicleType: String,
        vehicleModel: String,
        value: Boolean
    ) {
        // The key combines both inputs and is lowercased, so type "Scooter" and model "X1" give
        // "scooter_x1_skip_onboarding"; getSkipOnboarding must build it the same way to find the
        // flag.
        val key = String.format(
            "%s_%s_skip_onboarding",
            vehicleType,
            vehicleModel
        ).lowercase()
        storagePreferences.put(key, value)
    }

    fun getSkipOnboarding(vehicleType: String, vehicleModel: String): Boolean? {
        val key = String.format(
            "%s_%s_skip_onboarding",
            vehicleType,
            vehicleModel
        ).lowercase()
        // An unset flag for this vehicle pair reads as false.
        return storagePreferences.sharedPreferences.getBoolean(key, false)
    }

    /**
     * Anonymous Token Convention: This section should contain all methods related to token retrieval
     * and parsing.
     */

    fun setAnonymousToken(token: PersistedAnonymousToken) {
        // The token is stored as a single JSON string from the Moshi adapter, and
        // getAnonymousToken parses it back with an adapter for the same class.
        val adapter = parser.moshi.adapter(PersistedAnonymousToken::class.java)
        val serializer = adapter.toJson(token)
        this.saveAnonymousTokenJson(serializer)
    }

    fun getAnonymousToken(): PersistedAnonymousToken? {
        val serializer = this.readAnonymousToken()
        // Yields null when no token string is stored; otherwise the saved JSON is turned back into
        // a PersistedAnonymousToken.
        return serializer?.let {
            val adapter = parser.moshi.adapter(PersistedAnonymousToken::class.java)
            return adapter.fromJson(it)
        }
    }

    fun clearAnonymousToken() {
        storagePreferences.remove("giravolta:anonymousToken")
    }

    private fun saveAnonymousTokenJson(value: String) {
        storagePreferences.put("giravolta:anonymousToken", value)
    }

    private fun readAnonymousToken(): String? {
        return storagePreferences.sharedPreferences.getString("giravolta:anonymousToken", null)
    }

    /**
     * Device Id Convention: This section should contain all methods related to device id.
     */

    fun getDeviceId(): String? {
        // The id is created on first request and then kept, so repeated calls return the same UUID
        // until the store is cleared.
        if (!storagePreferences.contains("device_id")) {
            generateDeviceId()
        }
        return storagePreferences.sharedPreferences.getString("device_id", null)
    }

    // Clears every stored preference, not only the device id.
    fun resetDeviceId() {
        // Because the device_id key is gone afterwards, the next getDeviceId call generates a
        // fresh UUID.
        storagePreferences.clear()
    }

    private fun generateDeviceId() {
        val id = UUID.randomUUID().toString()
        storagePreferences.put("device_id", id)
    }

    companion object

}
