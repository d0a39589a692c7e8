/*
 * Converts a credits balance API model into the domain CreditsBalance. The total amount is kept,
 * and each sub-balance is converted in its original order. Each sub-balance keeps its id, amount
 * and dates as given. Its type is translated from one enum to the other by toCreditsType.
 */
package app.mapping9

import app.payment.CreditsBalance
import app.payment.CreditsSubBalance
import app.payment.CreditsSubBalanceType
import seat.code.galnotec.api.credits.model.CreditsBalanceApiModel
import seat.code.galnotec.api.credits.model.CreditsSubBalanceApiModel
import seat.code.galnotec.api.credits.model.CreditsTypeApiModel

fun CreditsBalanceApiModel.toCreditsBalance(): CreditsBalance {
    return CreditsBalance(
        amount = amount,
        subBalances = subBalances.map { subBalance -> subBalance.toCreditsSubBalance() },
    )
}

private fun CreditsSubBalanceApiModel.toCreditsSubBalance(): CreditsSubBalance =
    CreditsSubBalance(
        id = id,
        amount = amount,
        expiresAt = expiresAt,
        type = type.toCreditsType(),
        createdOn = createdOn,
    )

/**
 * Each API type maps to the domain type of the same name, so UNKNOWN stays UNKNOWN instead of
 * failing.
 */
private fun CreditsTypeApiModel.toCreditsType(): CreditsSubBalanceType = when (this) {
    CreditsTypeApiModel.TOP_UP -> CreditsSubBalanceType.TOP_UP
    CreditsTypeApiModel.PACK -> CreditsSubBalanceType.PACK
    CreditsTypeApiModel.SUBSCRIPTION -> CreditsSubBalanceType.SUBSCRIPTION
    CreditsTypeApiModel.UNKNOWN -> CreditsSubBalanceType.UNKNOWN
}
