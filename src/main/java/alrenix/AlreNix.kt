/*
 * Contract for reading current service hours, yielding either a mode or the hours.
 */
package alrenix

import arrow.core.Either
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode

interface AlreNix {
    fun getCurrentServiceHours(): Either<ServiceHoursMode, CurrentServiceHours>
}
