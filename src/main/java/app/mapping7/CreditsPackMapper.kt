/*
 * Copies a credits pack API model field by field into the app's CreditsPack.
 */
package app.mapping7

import app.ticketing.CreditsPack
import seat.code.galnotec.api.credits.model.CreditsPackApiModel

fun CreditsPackApiModel.toCreditsPack(): CreditsPack = CreditsPack(
    id = this.id,
    name = this.name,
    amount = this.amount,
    price = this.price,
    currencyCode = this.currencyCode,
)
