/*
 * Holds one stored voucher; its currency code and expiration date may be null.
 */
package seat.code.galnotec.storage.model

import java.util.Date

data class VoucherStorage(
    val code: String,
    val voucherType: VoucherTypeStorage,
    val value: String,
    val currencyCode: String?,
    val expirationDate: Date?,
)
