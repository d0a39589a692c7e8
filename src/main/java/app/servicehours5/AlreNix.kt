/*
 * Contract for fetching service hours between two dates, returned as either an Availability or a
 * list of ServiceHours.
 */
package app.servicehours5

import app.servicehours6.Availability
import app.servicehours6.ServiceHours
import arrow.core.Either
import java.util.Date

interface AlreNix {
    suspend fun getServiceHours(fromDate: Date, toDate: Date): Either<Availability, List<ServiceHours>>
}
