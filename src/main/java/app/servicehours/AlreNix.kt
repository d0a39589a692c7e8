/*
 * Declares a service-hours lookup over a date range, failing with a ServiceHoursKind or succeeding
 * with a list of ServiceHours.
 */
package app.servicehours

import app.hours.ServiceHours
import app.hours.ServiceHoursKind
import result.Result2
import java.util.Date

interface AlreNix {
    fun getServiceHours(fromDate: Date, toDate: Date): Result2<ServiceHoursKind, List<ServiceHours>>
}
