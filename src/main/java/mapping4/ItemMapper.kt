/*
 * Maps a purchase item to a subscription product using totals supplied by the caller.
 */
package mapping4

import app.purchase.Product
import app.purchase.PurchaseItem

/**
 * Only Credits items carry a perk through, and every other kind of item gets an empty string.
 */
fun PurchaseItem.toItem(
    totalProductPriceAmount: Double,
    totalProductCurrencyCode: String
) = Product.Subscription(
    id = id,
    name = name,
    priceAmount = currencyAmount,
    priceCurrencyCode = currencyCode,
    vat = vat,
    totalProductPriceAmount = totalProductPriceAmount,
    totalProductPriceCurrencyCode = totalProductCurrencyCode,
    perk = when (this) {
        is PurchaseItem.Credits -> perk
        else -> ""
    }
)
