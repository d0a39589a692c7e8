/*
 * Returns the user's profile only after the session validates, and passes the repository's result
 * through as is.
 */
package auth.usecase

import app.model.UserProfile
import Ui.ProfileRepository
import app.screen2.Effect
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right

class GetLoggedInProfileUseCase(private val profileRepository: ProfileRepository, private val imLoggedInUseCase: ValidateSessionUseCase) {
    suspend fun getLoggedInProfile(): Either<Effect, UserProfile> =
        when(imLoggedInUseCase.validateSession()){
            is Right->{
                profileRepository.getProfile2()
            }
            is Left ->{
                // Any session failure, whatever its value, becomes Effect.Haptic.
                Left(Effect.Haptic)
            }
    }
}
