/*
 * Snapshot of an order's state: its status, the paid, product and discount amounts each paired
 * with a currency, the used credits, and the names of applied passes and vouchers.
 */
package booking5

data class OrderDetail(
    val status: OrderStatus,
    val bookingId: String?,
    val paidAmount: Double?,
    val paidCurrency: String?,
    val productAmount: Double?,
    val productCurrency: String?,
    val discountAmount: Double?,
    val discountCurrency: String?,
    val usedCredits: Double?,
    val usedPassNames: List<String>,
    val usedVoucherNames: List<String>
) {
    enum class OrderStatus {
        NOT_EXISTS,
        PROCESSING,
        PAYMENT_FAILED,
        PAID,
    }

    companion object Factory {
        /**
         * Builds a NOT_EXISTS placeholder with every amount, currency and credit null and both
         * name lists empty.
         */
        fun empty(): OrderDetail {
            return OrderDetail(
                status = OrderStatus.NOT_EXISTS,
                bookingId = "",
                paidAmount = null,
                paidCurrency = null,
                productAmount = null,
                productCurrency = null,
                discountAmount = null,
                discountCurrency = null,
                usedCredits = null,
                usedPassNames = emptyList(),
                usedVoucherNames = emptyList()
            )
        }
    }
}
