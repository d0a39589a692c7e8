/*
 * Declares the voucher operations: add a voucher for the user, list the user's vouchers, and check
 * a code against a booking.
 */
package seat.code.galnotec.api.vouchers

import seat.code.galnotec.api.vouchers.model.AddVoucherApiModel
import seat.code.galnotec.api.vouchers.model.VoucherApiModel

interface VouchersApi {

    fun addVoucherToUser(addVoucherApiModel: AddVoucherApiModel)

    fun getUserVouchers(): List<VoucherApiModel>

    fun validatePerBooking(bookingId: String, voucherCode: String)
}
