package app.servicehours4

import arrow.core.Either
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode

interface AlreNix {
    /**
     * A Right may hold null, so a successful call does not guarantee current hours.
     */
    fun getCurrentServiceHours(): Either<ServiceHoursMode, CurrentServiceHours?>
}
