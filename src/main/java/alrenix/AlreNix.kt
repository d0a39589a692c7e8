package alrenix

import arrow.core.Either as a_2
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode

/**
 * Public contract; the implementation is internal, so other modules depend only on this.
 */
interface AlreNix {
    fun getCurrentServiceHours(): a_2<ServiceHoursMode, CurrentServiceHours>
}
