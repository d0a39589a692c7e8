/*
 * Exposes the string resource ids of the booking cost rows and the payment banner through getters.
 */
package app.resources

/**
 * The string resources of the booking detail's costs rows and payment banner.
 */
object StringsRes {
    /**
     * Each property is a getter with no backing field, so every read returns the R.string value
     * afresh.
     */
    val ProductPriceLabel: Int get() = R.string.booking_costs_product_price
    val VoucherLabel: Int get() = R.string.booking_costs_voucher
    val PassLabel: Int get() = R.string.booking_costs_pass
    val DiscountLabel: Int get() = R.string.booking_costs_discount
    val CreditsLabel: Int get() = R.string.booking_costs_credits
    val PaidLabel: Int get() = R.string.booking_costs_paid
    /**
     * The failed-payment banner has a title and a subtitle, and the processing state has only a
     * title.
     */
    val bannerTitle: Int get() = R.string.booking_banner_payment_failed_title
    val bannerSubtitle: Int get() = R.string.booking_banner_payment_failed_subtitle
    val tertiaryBannerTitle: Int get() = R.string.booking_banner_payment_processing_title
}
