/*
 * Immutable value with an optional start date, a zero-default duration and an optional trip cap.
 */
package seat.code.galnotec.api.purchases.model

import java.util.Date

data class ValidityPeriod(
    val startsOn: Date? = null,
    val duration: Int = 0,
    val maximumTrips: Int? = null
)
