/*
 * Contract for reading the profile, which can fail with a ValidationState, and for updating it,
 * which can fail with Unavailable.
 */
package profile.repository

import app.profile.Profile
import app.profile.Unavailable
import app.profile.UpdateProfileParams
import app.profile.ValidationState
import arrow.core.Either

interface ProfileRepository {

  fun get(): Either<ValidationState, Profile>
  fun updateProfile(updateProfileParams: UpdateProfileParams): Either<Unavailable, Unit>
}
