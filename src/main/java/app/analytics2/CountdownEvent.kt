/*
 * Screen-tagged analytics event that reports the vehicle and the minutes left until an expiration
 * time given in milliseconds.
 */
package app.analytics2

import analytics.AnalyticsEvent
import java.util.Date
import kotlin.math.roundToInt
import app.screen.TaggedScreen

class CountdownEvent(
    private val screen: String,
    private val vehicleId: String,
    private val expirationDate: Long,
) :
    AnalyticsEvent,
    TaggedScreen {
    // Minutes from now until the given time in milliseconds, rounded to the nearest minute.
    private fun minutesLeft(expirationDate: Long): Int {
        return ((expirationDate - Date().time) / 60000f).roundToInt()
    }

    /**
     * Rebuilt on each read, so the minutes reflect read time; a past expiration gives a negative
     * count.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "Screen" to screen,
            "Vehicle ID" to vehicleId,
            "minutes left on countdown" to minutesLeft(expirationDate).toString(),
        )

    companion object
}
