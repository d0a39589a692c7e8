/*
 * Holds a time window, and `date in hours` tests it with both ends inclusive.
 */
package app.servicehours6

import java.util.Date

data class ServiceHours(
    val start: Date,
    val end: Date,
) {

    operator fun contains(date: Date): Boolean = date <= end && date >= start
}
