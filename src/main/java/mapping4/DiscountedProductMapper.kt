package mapping4

import app.purchase.Product
import app.ticketing.BasketDiscountDataModel
import app.ticketing.PassDataModel

/**
 * Totals come from the caller, not the pass. The discount's id becomes redeemedVoucherId, kept
 * apart from originalVoucherId. A null discount leaves the amount and all three voucher fields
 * null.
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
    purchasableStart = purchasableStart,
    purchasableEnd = purchasableEnd,
    tariffBeforePrice = tariffBeforePrice,
    price = price,
    currencyCode = currencyCode,
    maximumDailyTrips = maximumDailyTrips,
    validityPeriodMaximumTrips = validityPeriodMaximumTrips,
    totalProductPriceAmount = totalProductPriceAmount,
    totalProductCurrencyCode = totalProductCurrencyCode,
    discountAmount = discount?.amount,
    originalVoucherId = discount?.originalVoucherId,
    redeemedVoucherId = discount?.id,
    redeemedVoucherCode = discount?.code
)
