/*
 * Keeps offline state in one private preferences file named by PREFERENCES_NAME, through a
 * PreferencesStorage opened by the constructor. Objects go to JSON through a Moshi adapter for
 * their class in write and come back in read, while the session type is kept as its enum name;
 * each value has its own key.
 */
package app.offline

import android.content.Context
import app.json.MoshiProvider
import seat.code.galnotec.storage.model.MainStateTripStorage
import seat.code.galnotec.storage.model.PersistedProjectConfiguration
import seat.code.galnotec.storage.model.PersistedSessionType
import seat.code.galnotec.storage.model.VirtualKeyStorage

/**
 * What the app keeps for use without network: the trip in progress, how the user signed in, the
 * last project configuration and the vehicle's virtual key. Values are stored as JSON.
 */
class OfflineStorage(
    context: Context,
    private val storagePreferences: PreferencesStorage,
    private val parser: MoshiProvider,
) {
    /**
     * Runs before any other member can be reached, which matters because
     * PreferencesStorage.preferences is lateinit; it also reopens the given storage on this file,
     * replacing any file it held.
     */
    init { storagePreferences.initialize(context, PREFERENCES_NAME) }

    fun saveMainStateTrip(trip: MainStateTripStorage) = write(KEY_MAIN_STATE_TRIP, trip, MainStateTripStorage::class.java)

    fun getMainStateTrip(): MainStateTripStorage? = read(KEY_MAIN_STATE_TRIP, MainStateTripStorage::class.java)

    fun removeMainStateTrip() {
        storagePreferences.remove(KEY_MAIN_STATE_TRIP)
    }

    /**
     * Kept as the constant's name, so renaming a PersistedSessionType constant leaves values
     * already saved unreadable as that type.
     */
    fun saveSessionType(sessionType: PersistedSessionType) = storagePreferences.put(KEY_SESSION_TYPE, sessionType.name)

    /** Null when none was saved or the saved name is no longer a session type. */
    fun getSessionType(): PersistedSessionType? =
        storagePreferences.preferences.getString(KEY_SESSION_TYPE, null)
            ?.let { name -> PersistedSessionType.values().firstOrNull { it.name == name } }

    fun removeSessionType() {
        storagePreferences.remove(KEY_SESSION_TYPE)
    }

    fun saveAppConfiguration(configuration: PersistedProjectConfiguration) =
        write(KEY_APP_CONFIGURATION, configuration, PersistedProjectConfiguration::class.java)

    fun getAppConfiguration(): PersistedProjectConfiguration? =
        read(KEY_APP_CONFIGURATION, PersistedProjectConfiguration::class.java)

    fun saveVirtualKey(virtualKey: VirtualKeyStorage) = write(KEY_VIRTUAL_KEY, virtualKey, VirtualKeyStorage::class.java)

    fun getVirtualKey(): VirtualKeyStorage? = read(KEY_VIRTUAL_KEY, VirtualKeyStorage::class.java)

    fun clear() = storagePreferences.clear()

    /**
     * The Class is passed in because T is erased at run time and Moshi needs the concrete type to
     * pick its adapter.
     */
    private fun <T> write(key: String, value: T, type: Class<T>) =
        storagePreferences.put(key, parser.moshi.adapter(type).toJson(value))

    /**
     * An absent key gives null; a stored value that is not valid JSON for the type makes Moshi
     * throw instead.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        storagePreferences.preferences.getString(key, null)?.let { parser.moshi.adapter(type).fromJson(it) }

    companion object {
        private const val PREFERENCES_NAME = "offline_preferences"
        private const val KEY_MAIN_STATE_TRIP = "main_state_trip"
        private const val KEY_SESSION_TYPE = "session_type"
        private const val KEY_APP_CONFIGURATION = "app_configuration"
        private const val KEY_VIRTUAL_KEY = "virtual_key"
    }
}
