/*
 * Loads pages of bookings for Android Paging from a BookingRepository on an IO dispatcher, using
 * 1-based page numbers and ten items per request. Callers must set sort and status before the
 * first load, because loadBookings throws if either is unset. Any exception thrown while loading
 * is caught by Either.catch in load and becomes an error result built from BookingState.Ended.
 * Repository failures instead carry their own state.
 */
package app.bookings.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.booking.data3.BookingRepository
import arrow.core.Either
import result.Result2
import booking.model.Booking
import booking.model.BookingState
import booking.query.BookingParams
import bookings.errors.createBookingListException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.emobility.api.booking.model.BookingsSortType
import seat.code.emobility.bookingshistory.data.datasource.paging.exception.BookingListException

class BookingPagingSource(
    private val bookingDataSource: BookingRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagingSource<Int, Booking>() {

    /**
     * The refresh key comes from the page nearest the anchor. A prevKey of 2 gives 3; with no
     * prevKey, a nextKey of 4 gives 3; with no anchor the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, Booking>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    /**
     * Sent with every request and used to judge whether another page follows.
     */
    private val pageSize = 10
    lateinit var sort: BookingsSortType
    lateinit var status: BookingStatus

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Booking> {
        // Keys below 1 fall back to the first page
        val page = params.key?.takeIf { it > 0 } ?: 1
        return Either.catch {
            loadBookings(page)
        }.fold(
            ifRight = {
                when (it) {
                    is Result2.Success -> {
                        // A full page suggests more data: 10 items on page 3 give nextKey 4, while
                        // 7 items or none end paging. Page 1 has no prevKey.
                        LoadResult.Page(
                            data = it.value,
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if (it.value.isNotEmpty() && it.value.size % pageSize == 0) page + 1 else null
                        )
                    }
                    is Result2.Failure -> LoadResult.Error(
                        it.value.createBookingListException()
                    )
                }
            },
            ifLeft = {
                LoadResult.Error(BookingState.Ended.createBookingListException())
            }
        )
    }

    @Throws(BookingListException::class)
    private suspend fun loadBookings(page: Int): Result2<BookingState, List<Booking>>{
        // Checked before the IO switch, so an unset sort or status never reaches the repository.
        if (!::status.isInitialized || !::sort.isInitialized) {
            throw BookingListException(BookingState.Unknown)
        }
        return withContext(ioDispatcher) {
            bookingDataSource.fetchBookings(
                BookingParams(
                    sort = sort,
                    page = page,
                    pageSize = pageSize,
                    status = status
                )
            )
        }
    }
}
