/*
 * Sends one voucher code to the vouchers API and answers a Result2: success with Unit, or a
 * VoucherError chosen from the code of the AppException thrown. Only AppException is caught, so
 * any other throwable leaves execute.
 */
package usecase

import app.error.AppException
import domain.VoucherError
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.vouchers.VouchersApi
import seat.code.galnotec.api.vouchers.model.AddVoucherApiModel

/** Adds a voucher code to the user; the backend's voucher error codes (and their legacy ones) become [VoucherError]s. */
class AddVoucherToUserUseCase(private val vouchersApi: VouchersApi) {

    fun execute(code: String): Result2<VoucherError, Unit> = try {
        vouchersApi.addVoucherToUser(AddVoucherApiModel(code))
        Unit.success()
    } catch (e: AppException) {
        // Each current code and its legacy twin map to the same error. An AppException with code
        // "500" becomes Network, and any code not listed becomes VoucherFailed.
        when (e.code) {
            "500" -> VoucherError.Network
            ErrorCodes.CUSTOMER_NOT_MATCH_VALIDATION_RULES -> VoucherError.CustomerMismatch
            ErrorCodes.VOUCHER_NOT_MATCH_VALIDATION_RULES -> VoucherError.ValidationMismatch
            ErrorCodes.VOUCHER_ALREADY_EXISTS -> VoucherError.VoucherAlreadyExists
            ErrorCodes.VOUCHER_DISABLED, ErrorCodes.VOUCHER_DISABLED_LEGACY -> VoucherError.VoucherDisabled
            ErrorCodes.VOUCHER_EXPIRED, ErrorCodes.VOUCHER_EXPIRED_LEGACY -> VoucherError.VoucherExpired
            ErrorCodes.VOUCHER_NOT_ACTIVE, ErrorCodes.VOUCHER_NOT_ACTIVE_LEGACY -> VoucherError.VoucherNotActive
            ErrorCodes.VOUCHER_NOT_FOUND, ErrorCodes.VOUCHER_NOT_FOUND_LEGACY -> VoucherError.VoucherNotFound
            else -> VoucherError.VoucherFailed
        }.failure()
    }
}
