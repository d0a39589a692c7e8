/*
 * Declares a single fetch of mobility options that fails with a BookingStatus2.
 */
package app.data

import app.booking23.BookingStatus2
import app.booking23.BeldeLin
import result.Result2 as Result

interface MobilityOptionsDataSource {
    fun get(): Result<BookingStatus2, List<BeldeLin>>
}
