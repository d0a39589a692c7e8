package app.repository.credits

import arrow.core.Either
import domain.model.CreditsBalance
import domain.model.Selection

/**
 * Credits repository.
 */
interface CreditsRepository {

    /**
     * Get credit balance.
     */
    suspend fun getBalance(): Either<Selection, CreditsBalance>
}
