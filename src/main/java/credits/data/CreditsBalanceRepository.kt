/*
 * Fetches the credits balance from the API and maps it to the domain model. Any non-fatal failure
 * is logged and returned as Left(Selection.None).
 */
package credits.data

import app.credits.mappers.toCreditsBalance
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import domain.model.CreditsBalance
import domain.model.Selection
import logging.Logger as Logger2
import seat.code.galnotec.api.credits.CreditsApi

class CreditsBalanceRepository(
    private val api: CreditsApi
): CreditsBalanceSource {

    override fun getBalance(): Either<Selection, CreditsBalance> {
        val response = try {
            api.balance.toCreditsBalance().right()
        } catch (throwable: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables instead of wrapping them, so only
            // recoverable errors reach the Left branch.
            throwable.nonFatalOrThrow().left()
        }

        return when (response) {
            is Either.Left -> {
                Logger2.error("Error getting credits balance: ${response.value}")
                // Every failure collapses to the same value, and its cause survives only in the
                // log.
                Either.Left(Selection.None)
            }

            is Either.Right -> Either.Right(response.value)
        }
    }
}
