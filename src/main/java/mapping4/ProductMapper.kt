/*
 * Maps a credits pack to a pack product with its price and amount.
 */
package mapping4

import app.purchase.Product
import app.ticketing.CreditsPack

/**
 * The totals come from the caller, not from the pack.
 */
fun CreditsPack.toProduct(
    totalProductPriceAmount: Double,
    totalProductCurrencyCode: String
) = Product.Pack(
    id = id,
    name = name,
    priceAmount = price,
    amount = amount,
    priceCurrencyCode = currencyCode,
    totalProductPriceCurrencyCode = totalProductCurrencyCode,
    totalProductPriceAmount = totalProductPriceAmount
)
