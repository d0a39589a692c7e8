/*
 * Finishes a pass purchase by passing the parameters to the booking finisher's evvoVex call and
 * turning its result into an Either with toEither.
 */
package app.domain.pass

import app.booking27.BookingState
import app.booking27.EvvoVexParams
import app.booking27.PaymentStatus
import arrow.core.Either
import ticketing.BookingFinisher
import result.toEither

/**
 * Finish booking repository implementation.
 */
class PassPurchaseRepositoryImpl(private val dataSource: BookingFinisher) : PassPurchaseRepository {

    override fun validate(params: EvvoVexParams): Either<BookingState, PaymentStatus> {
        return dataSource.evvoVex(params).toEither()
    }
}
