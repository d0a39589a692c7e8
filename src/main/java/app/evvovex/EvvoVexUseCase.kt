/*
 * Finishes a booking by building an Aggregate step by step: the mandatory-location gate, voucher
 * validation, pass selection, last known location, then a pass-entitlement check, before the
 * aggregate goes to the purchase repository's validate call. Each step's fold returns early from
 * execute on failure, so later steps never run once one fails. On success the voucher repository
 * cache is cleared.
 */
package app.evvovex

import result.Result2
import result.failure
import result.success
import result.toResult2
import app.booking27.BookingState
import app.booking27.EvvoVexParams
import app.booking27.PaymentStatus
import app.config.requireFeatures
import app.domain.pass.BookingVoucherRepository
import app.domain.pass.PassPurchaseRepository
import app.domain.pass.ServicePassRepository
import app.domain.usecase2.BalanceUseCase
import errors.Location2

class EvvoVexUseCase(
    private val bookingRepository: PassPurchaseRepository,
    private val vouchersRepository: BookingVoucherRepository,
    private val checkMandatoryLocationDelegate: CheckMandatoryLocationDelegate,
    private val getLastKnownLocationUseCase: BalanceUseCase,
    passesRepository: ServicePassRepository,
) {
    /**
     * Accumulates booking data across execute's steps. Each step copies it with one more field
     * set, and fields left null are passed as null into EvvoVexParams.
     */
    private data class Aggregate(
        val bookingId: String,
        val voucherCode: String? = null,
        val passPurchaseOrderId: String? = null,
        val location: Location2? = null,
    )


    /**
     * Built from the same vouchersRepository that releaseVouchers clears.
     */
    private val voucherCodeProvider = VoucherValidator(vouchersRepository)
    private val passSelector = PassSelector(passesRepository)

    suspend fun execute(bookingId: String): Result2<BookingState, PaymentStatus> {
        /**
         * The return inside the fold lambda is non-local: it exits execute with the delegate's
         * BookingState, so the location gate runs before the voucher and pass lookups.
         */
        val bookingAfterlocationWasChecked = checkMandatoryLocationDelegate
            .checkMandatoryLocation()
            .fold(
                onFailure = { return failure(it) },
                onSuccess = { Aggregate(bookingId) },
            )

        val bookingWithVoucher = getVoucherCode(bookingId)
            .fold(
                onSuccess = {
                    bookingAfterlocationWasChecked.copy(voucherCode = it)
                },
                onFailure = { return failure(it) },
            )

        val bookingPassSelected = getSelectedPassId()
            .fold(
                onSuccess = {
                    bookingWithVoucher.copy(passPurchaseOrderId = it)
                },
                onFailure = { return failure(it) },
            )

        /**
         * A failed location fetch only drives a decision. If mandatory location is on, execute
         * fails with LocationUnavailable; otherwise the booking continues with location left null.
         */
        val bookingWithLocation = getLastKnownLocation()
            .fold(
                onSuccess = {
                    bookingPassSelected.copy(location = it)
                },
                onFailure = {
                    when (requireFeatures().isMandatoryLocationEnabled()) {
                        true -> return failure(BookingState.LocationUnavailable)
                        else -> bookingPassSelected
                    }
                },
            )

        /**
         * When pass purchase is enabled, a null or blank pass purchase order ID fails with
         * PassPurchaseRequired. When it is not enabled, no pass is needed.
         */
        val bookingWithPassEntitlement = when (!requireFeatures().isPassPurchaseEnabled()) {
            true -> bookingWithLocation
            else -> when (val passPurchaseOrderId = bookingWithLocation.passPurchaseOrderId) {
                null -> return failure(BookingState.PassPurchaseRequired)
                else -> when (passPurchaseOrderId.isBlank()) {
                    true -> return failure(BookingState.PassPurchaseRequired)
                    else -> bookingWithLocation
                }
            }
        }

        /**
         * Vouchers are released only after validate succeeds. On failure the cache is left as it
         * is and the repository's BookingState is returned.
         */
        return saveFinishedBooking(bookingWithPassEntitlement)
            .fold(
                onSuccess = {
                    releaseVouchers()
                    success(it)
                },
                onFailure = { failure(it) },
            )
    }

    private fun releaseVouchers() {
        vouchersRepository.clearCache()
    }

    private fun saveFinishedBooking(
        booking: Aggregate
    ): Result2<BookingState, PaymentStatus> {
        return bookingRepository
            .validate(
                params = EvvoVexParams(
                    bookingId = booking.bookingId,
                    voucherCode = booking.voucherCode,
                    passPurchaseOrderId = booking.passPurchaseOrderId,
                    location = booking.location,
                )
            ).toResult2()
    }

    private fun getSelectedPassId(): Result2<BookingState, String?> {
        return passSelector.getPassPurchaseId()
    }

    private fun getVoucherCode(bookingId: String): Result2<BookingState, String?> {
        return voucherCodeProvider.validateVoucher(bookingId = bookingId)
    }

    /**
     * Every failure from getBalance is mapped to LocationUnavailable, though execute ignores this
     * value and decides from the feature flag.
     */
    private suspend fun getLastKnownLocation(): Result2<BookingState, Location2> = getLastKnownLocationUseCase.getBalance().toResult2().fold(
        onSuccess = { success(it) },
        onFailure = { failure(BookingState.LocationUnavailable) }
    )
}
