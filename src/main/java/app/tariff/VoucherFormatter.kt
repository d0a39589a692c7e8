/*
 * Turns vouchers into VoucherUiModel rows, keeping only those whose discount label can be built.
 * Each kept row also gets a short-formatted expiry and a formatted maximum discount when those
 * values are present.
 */
package app.tariff

import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.payment.ValueType
import app.payment.Voucher
import ui.model.VoucherUiModel

class VoucherFormatter(
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatter: DateFormatter
) {
    private fun formatExpiry(voucher: Voucher): String? = voucher.expirationDate?.let {
        dateFormatter.formatShortDate(it)
    }

    /**
     * The cap is formatted only when both maxDiscountAmount and its currency code are set;
     * otherwise the result is null.
     */
    private fun formatValue(voucher: Voucher): String? {
        val maxDiscountAmount = voucher.maxDiscountAmount
        val maxDiscountCurrencyCode = voucher.maxDiscountCurrencyCode
        return if ((maxDiscountAmount != null) && (maxDiscountCurrencyCode != null)) {
            currencyFormatter.formatCurrency(maxDiscountAmount.toDouble(), maxDiscountCurrencyCode)
        } else {
            null
        }
    }

    /**
     * e.g. "5" gives formatCurrency(-5.0, code); non-numeric text gives null.
     */
    private fun formatNegativeAmount(value: String, currencyCode: String): String? = try {
        currencyFormatter.formatCurrency(-value.toDouble(), currencyCode)
    } catch (nfe: NumberFormatException) {
        null
    }

    /**
     * AMOUNT without a currency code, UNKNOWN, or an unparsable amount all yield null.
     */
    private fun formatDiscount(voucher: Voucher): String? = when (voucher.type) {
        ValueType.AMOUNT -> voucher.currencyCode?.let {
            formatNegativeAmount(voucher.value, it)
        }
        ValueType.PERCENT -> "-" + voucher.value + "%"
        ValueType.UNKNOWN -> null
    }

    /**
     * A null discount drops the voucher, whereas a null expiry or cap still yields a model with
     * those fields null.
     */
    private fun toVoucherUiModel(voucher: Voucher): VoucherUiModel? =
        formatDiscount(voucher)?.let { discount ->
            VoucherUiModel(
                code = voucher.code,
                voucherType = voucher.type,
                value = voucher.value,
                currencyCode = voucher.currencyCode,
                expirationDate = voucher.expirationDate,
                expirationDateFormatted = formatExpiry(voucher),
                discount = discount,
                maxDiscountAmount = formatValue(voucher)
            )
        }

    fun formatVouchers(vouchers: List<Voucher>): List<VoucherUiModel> =
        mutableListOf<VoucherUiModel>().apply {
            vouchers.forEach {
                // e.g. an AMOUNT voucher "5" with a currency code plus one UNKNOWN voucher give a
                // single model, in input order.
                toVoucherUiModel(it)?.let { model -> add(model) }
            }
        }
}
