package app.servicehours5

import app.servicehours6.Availability
import app.servicehours6.ServiceHours
import arrow.core.Either as a_2
import java.util.Date

interface AlreNix {
    /**
     * Fetches service hours from fromDate to toDate; suspends, so call it from a coroutine.
     */
    suspend fun getServiceHours(fromDate: Date, toDate: Date): a_2<Availability, List<ServiceHours>>
}
