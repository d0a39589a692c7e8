/*
 * Validates a voucher code against a booking through the vouchers API. Any throwable is passed
 * through ErrorMapper, logged, and classified into a ReceiptState: first by type, then by
 * AppException code, with Generic as the fallback.
 */
package ticketing

import app.booking27.ReceiptState
import app.error.AppException
import app.error.NotFoundError
import logging.Logger as Logger2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.vouchers.VouchersApi

class VouchersApiValidator(private val vouchersApi: VouchersApi) : VoucherValidator {
    /**
     * NotFoundError is tested before AppException, so it yields NotFound whatever code it may
     * carry.
     */
    private fun toValidationError(e: Throwable): ReceiptState = when (e) {
        is NotFoundError -> ReceiptState.NotFound
        is AppException -> mapVoucherErrorCode(e)
        else -> ReceiptState.Generic
    }

    /**
     * Codes pair up onto shared states: 223 and 804 give Code223Or804, and 224 and 801 give
     * Code224Or801. 222 and 805 both give NotFound. For example, "802" yields Code225Or802.
     */
    private fun mapVoucherErrorCode(exception: AppException): ReceiptState = when (exception.code) {
        "222" -> ReceiptState.NotFound
        "223" -> ReceiptState.Code223Or804
        "224" -> ReceiptState.Code224Or801
        "225" -> ReceiptState.Code225Or802
        "226" -> ReceiptState.Code226Or803
        "801" -> ReceiptState.Code224Or801
        "802" -> ReceiptState.Code225Or802
        "803" -> ReceiptState.Code226Or803
        "804" -> ReceiptState.Code223Or804
        "805" -> ReceiptState.NotFound
        else -> ReceiptState.Generic
    }

    override fun validateVoucher(bookingId: String, voucherCode: String): Result2<ReceiptState, Unit> {
        val result: Result2<Throwable, Unit> = try {
            // Only completion matters here, since no result from validatePerBooking is read.
            vouchersApi.validatePerBooking(bookingId, voucherCode)
            success(Unit)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                Logger2.error("Error validating Voucher :" + result.value)
                Result2.Failure(toValidationError(result.value))
            }
        }
    }
}
