package ticketing

import app.booking27.ReceiptState
import result.Result2

/**
 * Success carries no data. On failure, a ReceiptState gives the reason.
 */
interface VoucherValidator {
    /**
     * Valida el [voucherCode] asociado al [bookingId].
     *
     * @return [Result2.Success] con `Unit` o [Result2.Failure] con [ReceiptState].
     */
    fun validateVoucher(bookingId: String, voucherCode: String): Result2<ReceiptState, Unit>
}
