/*
 * Voucher code, VoucherType and value; the value is kept as an unparsed String.
 */
package app.booking27

data class Voucher(
    val code: String,
    val type: VoucherType,
    val value: String
)
