/*
 * Declares the profile contract: an update yields Unit or Unavailable, and a read yields a Profile
 * or a ValidationState.
 */
package account

import app.profile.Profile
import app.profile.UpdateProfileParams
import app.profile.Unavailable
import app.profile.ValidationState
import arrow.core.Either

interface ProfileRepository {

    fun updateProfile(updateProfileParams: UpdateProfileParams): Either<Unavailable, Unit>

    fun get(): Either<ValidationState, Profile>
}
