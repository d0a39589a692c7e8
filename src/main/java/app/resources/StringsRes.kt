package app.resources

/**
 * The string resources that the booking detail's costs rows are labelled with.
 */
object StringsRes {
    val ProductPriceLabel: Int get() = R.string.booking_costs_product_price
    val VoucherLabel: Int get() = R.string.booking_costs_voucher
    val PassLabel: Int get() = R.string.booking_costs_pass
    val DiscountLabel: Int get() = R.string.booking_costs_discount
    val CreditsLabel: Int get() = R.string.booking_costs_credits
    val PaidLabel: Int get() = R.string.booking_costs_paid
}
