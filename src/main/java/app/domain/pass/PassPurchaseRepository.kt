package app.domain.pass

import app.booking27.BookingState
import app.booking27.EvvoVexParams
import app.booking27.PaymentStatus
import arrow.core.Either

/**
 * Finish booking repository interface.
 */
interface PassPurchaseRepository {

    /**
     * Finishes the booking validation.
     */
    fun validate(params: EvvoVexParams): Either<BookingState, PaymentStatus>
}
