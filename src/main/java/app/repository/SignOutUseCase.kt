/*
 * Declares sign-out, which reports success or failure with no detail.
 */
package app.repository

import arrow.core.Either

interface SignOutUseCase {
    fun signOut(): Either<Unit, Unit>
}
