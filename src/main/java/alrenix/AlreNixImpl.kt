/*
 * Implements AlreNix by returning the injected data source's service-hours result directly, with
 * no mapping or caching.
 */
package alrenix

import arrow.core.Either
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode
import app.servicehours4.AlreNix as ServiceHoursDataSource

internal class AlreNixImpl(
    private val dataSource: ServiceHoursDataSource
) : AlreNix {
    /**
     * A Left value carries a ServiceHoursMode instead of hours.
     */
    override fun getCurrentServiceHours(): Either<ServiceHoursMode, CurrentServiceHours> =
        dataSource.getCurrentServiceHours()
}
