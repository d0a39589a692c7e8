package app.review

import app.config.requireConfiguration
import app.config.requireFeatures
import preferences.repository.PreferencesRepository as DateSource
import app.dates.SystemDateSource
import result.Result2
import result.failure
import result.success
import app.ui.util.daysBetween
import java.util.Date

class InAppReviewPolicy(
    private val reviewRepository: DateSource,
    private val dateProvider: SystemDateSource,
    private val isInAppReviewEnabled: Boolean = requireFeatures().inAppReviewEnabled(),
    private val numberMinOfTripsToShowReview: Int = requireConfiguration().minTripsToShowReview(),
    numberMothsFromLastShowReview: Int = requireConfiguration().monthsFromLastShowReview(),
) {

    /**
     * Months are counted as 30 days each, so 3 months gives 90 days.
     */
    private val daysFromLastShowReview = 30 * numberMothsFromLastShowReview

    private fun hasEnoughTrips(tripCount: Int) = when {
        tripCount >= numberMinOfTripsToShowReview -> success(Unit)
        else -> failure(Unit)
    }

    private fun hasEnoughDaysSinceLastShow(date: Date) = when {
        // The +1 makes the threshold inclusive. With 90 required days, 89 days between the dates
        // already passes.
        daysBetween(date, dateProvider.now()) + 1 >= daysFromLastShowReview -> success(Unit)
        else -> failure(Unit)
    }

    // Succeeds only when reviews are enabled, enough trips were made and enough days passed since the last prompt.
    fun getReviewPrompt(): Result2<Unit, Unit> {
        // With reviews disabled, no repository call is made.
        return when {
            isInAppReviewEnabled -> {
                // The Int from getStatusOne is treated as the trip count. A failure there is
                // returned unchanged.
                val trips = when (val tripCount = reviewRepository.getStatusOne()) {
                    is Result2.Success -> hasEnoughTrips(tripCount.value)
                    is Result2.Failure -> tripCount
                }
                // getStatusTwo is read only after the trip check passes, so the first failure
                // short-circuits the rest.
                val lastShown = when (trips) {
                    is Result2.Success -> reviewRepository.getStatusTwo()
                    is Result2.Failure -> trips
                }
                when (lastShown) {
                    is Result2.Success -> hasEnoughDaysSinceLastShow(lastShown.value)
                    is Result2.Failure -> lastShown
                }
            }

            else -> failure(Unit)
        }
    }
}
