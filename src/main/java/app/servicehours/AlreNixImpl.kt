/*
 * Fetches service hours from ServiceHoursApi for a date range, turning each payload entry into a
 * ServiceHours built from its start and end. A try block first captures either the list or any
 * Throwable in an intermediate Result2. A when then maps that to the interface's result type,
 * logging any failure.
 */
package app.servicehours

import app.hours.ServiceHours
import app.hours.ServiceHoursKind
import logging.Logger as Logger2
import result.Result2
import result.failure
import result.success
import java.util.Date
import seat.code.galnotec.api.servicehours.ServiceHoursApi

class AlreNixImpl(private val api: ServiceHoursApi) : AlreNix {

    override fun getServiceHours(
        fromDate: Date,
        toDate: Date
    ): Result2<ServiceHoursKind, List<ServiceHours>> {
        // Throwable is caught here, so a failure while mapping the payloads ends up in this branch
        // along with a failure from the API call.
        val result: Result2<Throwable, List<ServiceHours>> = try {
            success(api.getServiceHours(fromDate, toDate).serviceHours.map { payload ->
                ServiceHours(payload.start, payload.end)
            })
        } catch (e: Throwable) {
            failure(e)
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                val error = result.error
                Logger2.error("Error getting Service Hours: $error")
                // Every cause collapses to Default; the original error survives only in the log
                // line.
                Result2.Failure(ServiceHoursKind.Default)
            }
        }
    }
}
