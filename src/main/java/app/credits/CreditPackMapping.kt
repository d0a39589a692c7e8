/*
 * Converts API credit pack models into CreditsPack values field by field; the list mapping keeps
 * order and size, and an empty list stays empty.
 */
package app.credits

import app.credits2.CreditsPack
import seat.code.galnotec.api.credits.model.CreditsPackApiModel

fun List<CreditsPackApiModel>.toCreditPacks(): List<CreditsPack> = map { it.toCreditPack() }

private fun CreditsPackApiModel.toCreditPack(): CreditsPack =
    CreditsPack(
        id = id,
        name = name,
        amount = amount,
        price = price,
        highlighted = highlighted,
        displayOrder = displayOrder,
        currencyCode = currencyCode
    )
