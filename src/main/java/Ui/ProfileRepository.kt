/*
 * Declares a suspending profile fetch that fails with an Effect value.
 */
package Ui

import app.model.UserProfile
import app.screen2.Effect
import arrow.core.Either

interface ProfileRepository {
    suspend fun getProfile2(): Either<Effect, UserProfile>
}
