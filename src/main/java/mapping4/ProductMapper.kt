package mapping4

import app.purchase.Product
import app.ticketing.CreditsPack

/**
 * Pack fields come from the pack; basket totals are supplied by the caller.
 */
fun CreditsPack.toProduct(
    totalProductPriceAmount: Double,
    totalProductCurrencyCode: String
) = Product.Pack(
    id = id,
    price = price,
    amount = amount,
    currencyAmount = currencyAmount,
    currencyCode = currencyCode,
    totalProductCurrencyCode = totalProductCurrencyCode,
    totalProductPriceAmount = totalProductPriceAmount
)
