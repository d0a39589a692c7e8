/*
 * Declares a source of service hours between two dates, yielding either an Availability or a list.
 */
package app.servicehours.data

import app.servicehours6.Availability
import app.servicehours6.ServiceHours
import arrow.core.Either
import java.util.Date

interface ServiceHoursDataSource {

    fun getServiceHours(
        fromDate: Date,
        toDate: Date
    ): Either<Availability, List<ServiceHours>>
}
