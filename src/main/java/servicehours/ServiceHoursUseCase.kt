/*
 * Fetches service hours between two dates by passing both dates unchanged to the AlreNix
 * repository.
 */
package servicehours

import app.hours.ServiceHours
import app.hours.ServiceHoursKind
import result.Result2 as Result
import app.servicehours3.AlreNix
import java.util.Date

class ServiceHoursUseCase(private val repository: AlreNix) {

    /**
     * Being an operator invoke, it is called as useCase(fromDate, toDate) and returns the
     * repository's Result as is.
     */
    operator fun invoke(fromDate: Date, toDate: Date): Result<ServiceHoursKind, List<ServiceHours>> =
        repository.getServiceHours(fromDate, toDate)
}
