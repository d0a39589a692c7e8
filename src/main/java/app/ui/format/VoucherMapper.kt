/*
 * Maps domain vouchers to UI models and drops any voucher whose discount cannot be formatted.
 * Discounts show as negative currency amounts or minus-prefixed percents. Expiry and maximum
 * discount are formatted separately and may be null, and every model starts unselected.
 */
package app.ui.format

import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.purchase.DiscountType
import app.purchase.Voucher
import app.voucher.VoucherUiModel

class VoucherMapper(
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatter: DateFormatter
) {

    private fun formatExpiry(voucher: Voucher) = voucher.expirationDate?.let {
        dateFormatter.formatShortDate(it)
    }

    private fun formatDiscountAmount(voucher: Voucher): String? {
        val maxDiscount = voucher.maxDiscountAmount
        val maxDiscountCurrency = voucher.maxDiscountCurrencyCode
        // The maximum discount appears only when both the amount and the currency are present;
        // otherwise it is null.
        return if (maxDiscount != null && maxDiscountCurrency != null) {
            currencyFormatter.formatCurrency(maxDiscount.toDouble(), maxDiscountCurrency)
        } else {
            null
        }
    }

    private fun formatNegativeAmount(value: String, currencyCode: String): String? = try {
        // value is a string; for example, "5" becomes -5.0 before currency formatting, and
        // non-numeric text yields null instead of throwing.
        val amount = -value.toDouble()
        currencyFormatter.formatCurrency(amount, currencyCode)
    } catch (e: NumberFormatException) {
        null
    }

    /**
     * @return the formatted discount, or null when the type is unknown, the currency is missing
     *         or the amount value is not a number.
     */
    private fun formatDiscount(voucher: Voucher): String? {
        return when (voucher.type) {
            DiscountType.AMOUNT -> {
                voucher.currencyCode?.let { formatNegativeAmount(voucher.value, it) }
            }
            // Percent values are not parsed, so any text is shown as it is; for example, "10"
            // becomes "-10%".
            DiscountType.PERCENT -> {
                "-${voucher.value}%"
            }
            DiscountType.UNKNOWN -> null
        }
    }

    private fun toVoucher(voucher: Voucher) = formatDiscount(voucher)?.let { discount ->
        VoucherUiModel(
            id = voucher.id,
            code = voucher.code,
            expirationDate = formatExpiry(voucher),
            discount = discount,
            isSelected = false,
            maxDiscountAmount = formatDiscountAmount(voucher)
        )
    }

    /**
     * mapNotNull keeps the input order of the vouchers that format successfully.
     */
    fun mapVouchers(vouchers: List<Voucher>): List<VoucherUiModel> =
        vouchers.mapNotNull { toVoucher(it) }
}
