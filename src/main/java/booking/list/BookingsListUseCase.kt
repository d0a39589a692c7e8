/*
 * Use case that streams paged bookings filtered by status and ordered by sort type. It delegates
 * straight to the bookings source, and the dispatcher is passed to the FlowParamsUseCase base.
 */
package booking.list

import app.booking12.BookingsSource
import kotlinx.coroutines.flow.Flow
import booking.model.Booking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType
import androidx.paging.PagingData
import usecase.FlowParamsUseCase

internal class BookingsListUseCase(
    private val repository: BookingsSource,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : FlowParamsUseCase<BookingsListUseCase.Params, PagingData<Booking>>(
        defaultDispatcher = defaultDispatcher,
    ) {
    /**
     * The source takes status first and sort second, which is the reverse of the field order in
     * Params.
     */
    override suspend fun execute(params: Params): Flow<PagingData<Booking>> =
        repository.fetchBookings(params.status, params.sort)

    data class Params(
        val sort: BookingsSortType,
        val status: BookingStatus,
    ) : FlowParamsUseCase.Params()
}
