/*
 * Forwards one load call to the station repository's get and returns its Result2 as is.
 */
package app.booking24

import app.booking18.StationRepository
import app.booking23.BookingStatus2
import app.booking23.BeldeLin
import result.Result2

internal class BookingListUseCase(
    private val repository: StationRepository
) {
    fun loadBookings(): Result2<BookingStatus2, List<BeldeLin>> = repository.get()
}
