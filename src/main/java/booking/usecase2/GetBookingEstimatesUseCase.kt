/*
 * Looks up booking estimates for one vehicle group by first reading the booking date range from
 * another use case, then requesting estimates for that group over that range. Inside the either
 * block each bind short-circuits, so the first Left from either step becomes the result.
 */
package booking.usecase2

import app.domain.usecase.RepositoryValueUseCase
import arrow.core.Either
import arrow.core.raise.either
import booking.estimates.BookingEstimatesRepository
import booking10.BookingEstimates
import booking10.BookingEstimatesRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorDataUseCase
import usecase.ErrorParamsUseCase

class GetBookingEstimatesUseCase(
    private val bookingEstimatesRepository: BookingEstimatesRepository,
    private val getBookingDatesUseCase: RepositoryValueUseCase,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ErrorDataUseCase<GetBookingEstimatesUseCase.Params, BookingEstimates>(ioDispatcher) {

    data class Params(
        val vehicleGroup: String,
    ) : ErrorParamsUseCase.Params()

    override suspend fun run(params: Params): Either<Any, BookingEstimates> = either {
        /**
         * A failed date lookup is widened to Any and returned here, so the repository is never
         * called without a date range.
         */
        val bookingDates = getBookingDatesUseCase.getValue().mapLeft { it as Any }.bind()

        bookingEstimatesRepository.getBookingEstimates(
            BookingEstimatesRequest(
                vehicleGroup = params.vehicleGroup,
                startDate = bookingDates.startDate,
                endDate = bookingDates.endDate,
            ),
        ).bind()
    }
}
