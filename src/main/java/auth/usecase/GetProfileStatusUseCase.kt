/*
 * Reduces the repository's profile to its profileStatus field and keeps the Either shape.
 */
package auth.usecase

import app.model.ProfileStatus
import Ui.ProfileRepository
import app.screen2.Effect
import arrow.core.Either

class GetProfileStatusUseCase(
    private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke():Either<Effect,ProfileStatus> =
        when (val retrieveProfileResult = profileRepository.getProfile2()) {
            is Either.Right -> Either.Right(retrieveProfileResult.value.profileStatus)
            is Either.Left -> retrieveProfileResult
        }
}
