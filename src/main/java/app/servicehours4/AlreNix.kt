/*
 * Declares one call returning either a ServiceHoursMode on the left or the CurrentServiceHours.
 */
package app.servicehours4

import arrow.core.Either
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode

interface AlreNix {
    fun getCurrentServiceHours(): Either<ServiceHoursMode, CurrentServiceHours>
}
