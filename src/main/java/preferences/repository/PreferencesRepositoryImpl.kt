/*
 * Backs the repository with AppPreferencesStore, wrapping each read or write result in success().
 */
package preferences.repository

import app.offline.AppPreferencesStore
import result.Result2
import result.success
import java.util.Date

class PreferencesRepositoryImpl(
    private val appPreferences: AppPreferencesStore
) : PreferencesRepository {

    /**
     * Reads only the stored count.
     */
    override fun getStatusOne(): Result2<Nothing, Int> {
        return appPreferences.getCompetedTrips().success()
    }

    /**
     * Returns the stored last-review-shown date.
     */
    override fun getStatusTwo(): Result2<Nothing, Date> {
        return appPreferences.getLastTimeReviewShown().success()
    }

    /**
     * Writes the date first, then reports Unit as success.
     */
    override fun setDate(date: Date): Result2<Nothing, Unit> {
        appPreferences.setLastTimeReviewShown(date)
        return Unit.success()
    }

    /**
     * Increments the stored trip count through incrementCompetedTrips, then returns Unit as
     * success.
     */
    override fun reset(): Result2<Nothing, Unit> {
        appPreferences.incrementCompetedTrips()
        return Unit.success()
    }
}
