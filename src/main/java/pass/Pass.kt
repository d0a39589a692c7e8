/*
 * Holds an immutable pass offer: its sale window, validity period, trip limits, a tariff in two
 * stages, price, currency, renewal flag and an optional deposit.
 */
package pass

import java.util.Date

/**
 * The tariff before the switch is always present, while the switch point and the later tariff
 * price and fraction are nullable.
 */
data class Pass(
    val id: String,
    val name: String,
    val isActive: Boolean,
    val purchasableStart: Date,
    val purchasableEnd: Date,
    val validityPeriodStartsOn: Date?,
    val validityPeriodDuration: Int,
    val validityPeriodMaximumTrips: Int?,
    val price: Double,
    val highlighted: Boolean,
    val displayOrder: Int,
    val tariffSwitchesAfter: Int?,
    val maximumDailyTrips: Int?,
    val tariffBeforePrice: Double,
    val tariffBeforeFraction: Int,
    val tariffAfterPrice: Double?,
    val tariffAfterFraction: Int?,
    val currencyCode: String,
    val renewable: Boolean,
    val depositAmount: Double?,
    val depositReleaseHours: Int?,
)
