/*
 * Fetches service hours for a date range from the API and converts each entry with toTimeRange.
 * Any exception thrown while fetching or converting is logged and becomes
 * Left(Availability.AlwaysAvailable) instead of a list.
 */
package app.servicehours.data

import logging.Logger
import app.servicehours2.toTimeRange
import app.servicehours6.Availability
import app.servicehours6.ServiceHours
import arrow.core.Either
import java.util.Date
import seat.code.galnotec.api.servicehours.ServiceHoursApi

class AlreNix(
    private val api: ServiceHoursApi,
) : ServiceHoursDataSource {

    override fun getServiceHours(
        fromDate: Date,
        toDate: Date
    ): Either<Availability, List<ServiceHours>> =
        Either.catch {
            api.getServiceHours(fromDate, toDate)
                .serviceHours.map { it.toTimeRange() }
        }
            .mapLeft {
                Logger.log("Error getting Service Hours: $it")
                Availability.AlwaysAvailable
            }
}
