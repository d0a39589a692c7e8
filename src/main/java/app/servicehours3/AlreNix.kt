/*
 * Fetches service hours between two dates, giving a ServiceHoursKind or a list of ServiceHours.
 */
package app.servicehours3

import app.hours.ServiceHours
import app.hours.ServiceHoursKind
import result.Result2
import java.util.Date

interface AlreNix {

    fun getServiceHours(
        fromDate: Date,
        toDate: Date
    ): Result2<ServiceHoursKind, List<ServiceHours>>
}
