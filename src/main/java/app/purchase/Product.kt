/*
 * Models purchasable products as three data classes that share the Product interface, so one value
 * can hold a subscription, a pass or a pack. Each keeps a price and a total product price, each
 * with its own currency code. Pack also derives a discount from its amount.
 */
package app.purchase

import java.util.Date

/**
 * Has no members, so reading any field needs a check for the concrete type.
 */
interface Product {

    // model used to define subscription product
    data class Subscription(
        val id: String,
        val name: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
        val totalProductPriceAmount: Double,
        val totalProductPriceCurrencyCode: String,
        val perk: String,
        val vat: Double
    ) : Product

    // model used to define passes
    data class Pass(
        val id: String,
        val name: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
        val totalProductPriceAmount: Double,
        val totalProductPriceCurrencyCode: String,
        val validityPeriodStartsOn: Date?,
        val validityPeriodDuration: Int,
        val validityPeriodMaximumTrips: Int?,
        val tariffSwitchesAfter: Int?,
        val maximumDailyTrips: Int?,
        val tariffBeforePrice: Double,
        val tariffBeforeFraction: Int,
        val tariffAfterPrice: Double?,
        val tariffAfterFraction: Int?,
        val renewable: Boolean,
        val depositAmount: Double?,
        val depositReleaseHours: Int?,
        val discountId: String?,
        val discountCode: String?,
        val discountAmount: Double?,
        val discountCurrencyCode: String?
    ) : Product

    /**
     * discountPercent compares amount with the total price: amount 100 and total 80 give
     * (100-80)/100*100 = 20, and a total above the amount is clamped to 0.
     */
    data class Pack(
        val id: String,
        val name: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
        val totalProductPriceAmount: Double,
        val totalProductPriceCurrencyCode: String,
        val amount: Double
    ) : Product {
        // discount relative to the amount, clamped to 0..100 percent
        val discountPercent
            get() = ((amount * 1.0 - totalProductPriceAmount) / amount * 100).coerceIn(0.0, 100.0)

        /**
         * Lets extension functions be declared on Pack.Companion and called through the name Pack.
         */
        companion object
    }
}
