package app.purchase

/**
 * The basket as its observers see it: its id, total and first product. Only a pass carries the
 * basket line's discount, so the applied voucher is read from it.
 */
data class BasketStreamItem(
    val basketId: String,
    val total: Double,
    val currency: String,
    val product: Product?,
) {
    val voucherId: String? get() = (product as? Product.Pass)?.discountId
    val voucherCode: String? get() = (product as? Product.Pass)?.discountCode
}
