package preferences.repository

import app.offline.AppPreferencesStore
import result.Result2
import result.success
import java.util.Date

class PreferencesRepositoryImpl(
    private val appPreferences: AppPreferencesStore
) : PreferencesRepository {

    /**
     * Reads only the stored count, and a null count is passed on as it is.
     */
    override fun getStatusOne(): Result2<Int?> {
        return appPreferences.competedTrips.success()
    }

    override fun getStatusTwo(): Result2<Date?> {
        return appPreferences.lastTimeReviewShown.success()
    }

    /**
     * Overwrites the previous time, which is not kept.
     */
    override fun setDate(date: Date): Result2<Unit> {
        appPreferences.lastTimeReviewShown = date
        return Unit.success()
    }

    override fun reset(): Result2<Unit> {
        appPreferences.incrementCompetedTrips()
        return Unit.success()
    }
}
