/*
 * Validates a Pass purchase through the purchases API, giving Unit on success. Any throwable is
 * passed through ErrorMapper, logged, and turned into a BookingOutcome by its AppException code,
 * or into Generic when it has none.
 */
package ticketing

import app.booking27.BookingOutcome
import app.error.AppException
import logging.Logger as Logger2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.purchases.PurchasesApi

class PassPurchaseValidatorImpl(private val purchasesApi: PurchasesApi) : PassPurchaseValidator {
    private fun toValidationError(e: Throwable): BookingOutcome = when (e) {
        is AppException -> mapPurchaseErrorCode(e)
        else -> BookingOutcome.Generic
    }

    /**
     * 1100 is listed but maps to Generic, the same as an unlisted code such as 1107. Each of 1101
     * to 1106 gets its own outcome.
     */
    private fun mapPurchaseErrorCode(exception: AppException): BookingOutcome = when (exception.code) {
        "1100" -> BookingOutcome.Generic
        "1101" -> BookingOutcome.Code1101
        "1102" -> BookingOutcome.Code1102
        "1103" -> BookingOutcome.Code1103
        "1104" -> BookingOutcome.Code1104
        "1105" -> BookingOutcome.Code1105
        "1106" -> BookingOutcome.Code1106
        else -> BookingOutcome.Generic
    }

    override fun validatePassPurchase(purchaseId: String): Result2<BookingOutcome, Unit> {
        val result: Result2<Throwable, Unit> = try {
            // Any return value of the call is ignored, so success means only that it did not
            // throw.
            purchasesApi.validatePassPurchase(purchaseId)
            success(Unit)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                // Logged before mapping, since every non-AppException collapses to the same
                // Generic outcome.
                Logger2.error("Error validating Voucher :" + result.value)
                Result2.Failure(toValidationError(result.value))
            }
        }
    }
}
