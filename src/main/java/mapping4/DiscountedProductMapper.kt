package mapping4

import app.purchase.Product
import app.ticketing.BasketDiscountDataModel
import app.ticketing.PassDataModel

/**
 * Totals come from the caller, not the pass. The discount's id (the voucher redeemed in the
 * basket) becomes discountId. A null discount leaves the amount and the discount fields null.
 */
fun PassDataModel.toDiscountedProduct(
    totalProductPriceAmount: Double,
    totalProductCurrencyCode: String,
    discount: BasketDiscountDataModel?
) = Product.Pass(
    id = id,
    name = name,
    tariffAfterPrice = tariffAfterPrice,
    tariffAfterFraction = tariffAfterFraction,
    tariffBeforeFraction = tariffBeforeFraction,
    validityPeriodStartsOn = validityPeriodStartsOn,
    renewable = renewable,
    validityPeriodDuration = validityPeriodDuration,
    tariffSwitchesAfter = tariffSwitchesAfter,
    tariffBeforePrice = tariffBeforePrice,
    priceAmount = price,
    priceCurrencyCode = currencyCode,
    maximumDailyTrips = maximumDailyTrips,
    validityPeriodMaximumTrips = validityPeriodMaximumTrips,
    totalProductPriceAmount = totalProductPriceAmount,
    totalProductPriceCurrencyCode = totalProductCurrencyCode,
    depositAmount = depositAmount,
    depositReleaseHours = depositReleaseHours,
    discountAmount = discount?.amount,
    discountId = discount?.id,
    discountCode = discount?.code,
    discountCurrencyCode = discount?.currency
)
