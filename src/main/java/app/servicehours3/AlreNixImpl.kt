/*
 * Forwards service-hour queries to app.servicehours.AlreNix, passing both dates through by name
 * and returning its Result2 unchanged.
 */
package app.servicehours3

import app.hours.ServiceHours
import app.hours.ServiceHoursKind
import result.Result2
import java.util.Date

internal class AlreNixImpl(
    private val dataSource: app.servicehours.AlreNix
) : AlreNix {
    override fun getServiceHours(
        fromDate: Date,
        toDate: Date
    ): Result2<ServiceHoursKind, List<ServiceHours>> {
        return dataSource.getServiceHours(fromDate = fromDate, toDate = toDate)
    }
}
