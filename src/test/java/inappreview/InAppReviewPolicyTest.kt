package inappreview

import app.dates.SystemDateSource
import app.review.InAppReviewPolicy
import org.junit.Assert.assertEquals
import org.junit.Test
import preferences.repository.PreferencesRepository
import result.Result2
import result.success
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The in-app review prompt is due only when reviews are on, the user has made enough trips and
 * enough months (30 days each) have passed since it was last shown.
 */
class InAppReviewPolicyTest {

    private val now = Date(TimeUnit.DAYS.toMillis(1000))

    private fun policy(trips: Int, daysSinceShown: Long, enabled: Boolean = true) = InAppReviewPolicy(
        reviewRepository = object : PreferencesRepository {
            override fun getStatusOne() = trips.success()
            override fun getStatusTwo() = Date(now.time - TimeUnit.DAYS.toMillis(daysSinceShown)).success()
            override fun setDate(date: Date) = Unit.success()
            override fun reset() = Unit.success()
        },
        dateProvider = object : SystemDateSource() { override fun now() = now },
        isInAppReviewEnabled = enabled,
        numberMinOfTripsToShowReview = 3,
        numberMothsFromLastShowReview = 4,
    )

    @Test
    fun thePromptIsDueOnlyWithEnoughTripsAndTimeSinceTheLastOne() {
        assertEquals(Result2.Success(Unit), policy(trips = 3, daysSinceShown = 119).getReviewPrompt())
        assertEquals(Result2.Failure(Unit), policy(trips = 2, daysSinceShown = 400).getReviewPrompt())
        assertEquals(Result2.Failure(Unit), policy(trips = 5, daysSinceShown = 100).getReviewPrompt())
        assertEquals(Result2.Failure(Unit), policy(trips = 5, daysSinceShown = 400, enabled = false).getReviewPrompt())
    }
}
