/*
 * Implements TelematicsBooking by holding a TelematicsRepository and a coroutine dispatcher, which
 * defaults to Dispatchers.IO when none is given.
 */
package booking2

import app.booking.data2.TelematicsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class TelematicsBookingImpl(
    private val telematicsDataSource: TelematicsRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : TelematicsBooking {
}
