/*
 * Builds a Pager of bookings whose factory creates a fresh BookingPagingSource for each paging
 * generation and copies this object's current status and sort into it. These default to FINISHED
 * and DESCENDANT.
 */
package app.bookings.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import booking.model.Booking
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType

class BookingsPager(
    private val bookingPagingSource: () -> BookingPagingSource,
    override var status: BookingStatus = BookingStatus.FINISHED,
    override var sort: BookingsSortType = BookingsSortType.DESCENDANT
) : BookingsPagerBase(sort, status) {

    override fun createPager(): Pager<Int, Booking> {
        return Pager(
            PagingConfig(pageSize = 10),
            initialKey = null,
            pagingSourceFactory = {
                bookingPagingSource().apply {
                    // These are read when the factory runs, so later changes to status or sort
                    // apply only to sources created afterwards.
                    this.status = this@BookingsPager.status
                    this.sort = this@BookingsPager.sort
                }
            }
        )
    }

    companion object
}
