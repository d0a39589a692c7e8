/*
 * Checks how MaxTripsFormatter words a trip limit, using the Robolectric application's resources
 * and a clock fixed at noon on one day, so "today" and each number of days ago never move.
 */
package app.tariff

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import device.DateTimeProvider
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaxTripsFormatterTest {

    private val now = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10, 12, 0, 0) }.time
    /**
     * Each call hands out a fresh Calendar at the fixed instant, so nothing the formatter does to
     * it can shift later readings.
     */
    private val clock = object : DateTimeProvider() {
        override fun now(): Calendar = Calendar.getInstance().apply { time = now }
    }
    private val formatter = MaxTripsFormatter(ApplicationProvider.getApplicationContext<Context>().resources, clock)

    private fun daysAgo(days: Long) = Date(now.time - TimeUnit.DAYS.toMillis(days))

    @Test
    fun dailyLimitWinsAndCountsOnlyTodaysTrips() {
        // The daily limit is set, so it is the one shown. Only the trip one hour ago falls on
        // today, which gives 1 of 2. The trips one and two days ago and the period limit of 10 are
        // ignored.
        val text = formatter.format(
            maximumDailyTrips = 2,
            validityPeriodMaximumTrips = 10,
            validityPeriodStartsOn = daysAgo(3),
            tripsDates = listOf(Date(now.time - TimeUnit.HOURS.toMillis(1)), daysAgo(1), daysAgo(2))
        )
        assertEquals("1/2 trips today", text)
    }

    @Test
    fun periodLimitShowsUsedTripsOnceStartedAndOnlyTheMaximumBefore() {
        // Without a daily limit, the period started three days ago, so both trips count: 2 of 5. A
        // period that starts tomorrow shows only its maximum.
        assertEquals("2/5 trips", formatter.format(null, 5, daysAgo(3), listOf(daysAgo(1), daysAgo(2))))
        assertEquals("5 trips", formatter.format(null, 5, Date(now.time + TimeUnit.DAYS.toMillis(1)), emptyList()))
    }
}
