/*
 * Backs the booking-voucher operations with two sources. The current booking is loaded from, and
 * cleared in, the shopping session store, while applying a voucher goes to the validator. Each
 * call is a single delegation whose result is turned into an Either with toEither.
 */
package app.domain.pass

import app.booking27.ReceiptState
import app.booking27.RefundStatus
import app.booking27.Voucher
import arrow.core.Either
import ticketing.ShoppingSessionStore
import ticketing.VoucherValidator
import result.toEither

/**
 * Booking voucher repository implementation.
 */
class BookingVoucherRepositoryImpl(
    private val dataSource: VoucherValidator,
    private val localDataSource: ShoppingSessionStore
) : BookingVoucherRepository {

    override fun getCurrentBooking(): Either<RefundStatus, Voucher> {
        return localDataSource.loadSession().toEither()
    }

    override fun clearCache() {
        localDataSource.clearSession()
    }

    override fun applyVoucher(bookingId: String, voucherCode: String): Either<ReceiptState, Unit> {
        return dataSource.validateVoucher(bookingId, voucherCode).toEither()
    }
}
