/*
 * Checks a plain re-authentication code against the stored hash by hashing the code and comparing
 * the two hash strings for equality. Each step's failure is translated into an Action2 value,
 * which compareAuthCodes returns as Left.
 */
package auth.usecase

import app.hash.HashGenerator
import app.screen2.Action2
import app.screen2.Selection
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.raise.either

class CompareReAuthCodesUseCase(
    private val getAuthCodeHashUseCase: GetAuthCodeHashUseCase,
    private val createHashProvider: HashGenerator,
) {

    /**
     * Any hashing failure becomes Refresh, and the underlying error is discarded.
     */
    private fun hashReAuthCode(plainReAuthCode: String): Either<Action2, String> = when (val hashedAuthCode = createHashProvider.hash(plainReAuthCode)) {
        is Right -> Right(hashedAuthCode.value)
        is Left -> Left(Action2.Refresh)
    }

    private suspend fun getPersistedAuthCodeHash(): Either<Action2, String> =
        when (val persistedAuthCodeHash = getAuthCodeHashUseCase()) {
            is Right -> Right(persistedAuthCodeHash.value)
            is Left -> when (persistedAuthCodeHash.value) {
                // A failed lookup is mapped by case: Single yields Cancel and Multiple yields
                // Submit.
                Selection.Single -> Left(Action2.Cancel)
                Selection.Multiple -> Left(Action2.Submit)
            }
        }

    // The persisted hash is read first; the first failure is returned as is.
    suspend fun compareAuthCodes(plainAuthCode: String): Either<Action2, Boolean> = either {
        getPersistedAuthCodeHash().bind() == hashReAuthCode(plainAuthCode).bind()
    }
}
