/*
 * Contract for loading the user profile, with an Effect on failure.
 */
package app.data.repository

import app.model.UserProfile
import app.screen2.Effect
import arrow.core.Either
import result.Result2

interface ProfileRepository {
    fun getProfile(): Either<Effect, UserProfile>
}
