package app.trip

import app.offline.AppPreferencesStore

/**
 * Counts one more completed trip in the stored trip count (which the in-app review prompt reads).
 */
class CountCompletedTripUseCase(private val preferences: AppPreferencesStore) {

    fun countCompletedTrip() = preferences.incrementCompetedTrips()
}
