/*
 * Contract for reading the credits balance, with Selection as failure.
 */
package credits.data

import arrow.core.Either
import domain.model.CreditsBalance
import domain.model.Selection

interface CreditsBalanceSource {
    fun getBalance() : Either<Selection, CreditsBalance>
}
