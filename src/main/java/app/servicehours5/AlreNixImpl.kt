/*
 * Implements AlreNix by forwarding the date range to ServiceHoursDataSource and returning its
 * Either untouched.
 */
package app.servicehours5

import app.servicehours.data.ServiceHoursDataSource
import app.servicehours6.Availability
import app.servicehours6.ServiceHours
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class AlreNixImpl(
    private val dataSource: ServiceHoursDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AlreNix {

    /**
     * Switches to ioDispatcher, which is Dispatchers.IO unless the constructor is given another,
     * so the data source call runs there whatever the caller's context.
     */
    override suspend fun getServiceHours(fromDate: Date, toDate: Date): Either<Availability, List<ServiceHours>> = withContext(ioDispatcher) {
        dataSource.getServiceHours(fromDate, toDate)
    }

}
