/*
 * Describes a pass with its price, the window in which it can be bought, and a validity period
 * with optional trip limits. It also carries a tariff that may switch to an after price and
 * fraction, a renewal flag and an optional deposit with release hours.
 */
package app.ticketing

import java.util.Date

/**
 * Nullable fields may be absent, and data class equality compares every field, the Dates included.
 */
data class PassDataModel(

    val id: String,
    val name: String,
    val price: Double,
    val currencyCode: String,
    val purchasableStart: Date,
    val purchasableEnd: Date,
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
)
