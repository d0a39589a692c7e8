/*
 * Converts the credits API balance model into the domain balance, carrying the amount across.
 */
package app.credits.mappers

import domain.model.CreditsBalance
import seat.code.galnotec.api.credits.model.CreditsBalanceApiModel

fun CreditsBalanceApiModel.toCreditsBalance() : CreditsBalance =
    CreditsBalance(amount = amount)
