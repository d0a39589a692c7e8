/*
 * Updates the profile by passing the parameters to the repository and returning its result
 * unchanged.
 */
package app.account

import app.profile.Unavailable
import app.profile.UpdateProfileParams
import arrow.core.Either
import profile.repository.ProfileRepository

class UpdateProfileUseCase(
    private val repository: ProfileRepository,
) {
    fun updateProfile(updateProfileParams: UpdateProfileParams): Either<Unavailable, Unit> =
        repository.updateProfile(updateProfileParams)
}
