/*
 * Declares a single parameterless fetch of a BeldeLin list.
 */
package app.booking18

import result.Result2
import app.booking23.BookingStatus2
import app.booking23.BeldeLin

interface StationRepository {
    fun get(): Result2<BookingStatus2, List<BeldeLin>>
}
