package app.registration.sharing

import Ui.ProfileRepository
import app.registration.UserRegistrationData
import arrow.core.Either
import result.Result2
import sytanor.SytaNor

/**
 * What the registration-completed screen shows: the signed-in user's profile status, whether the
 * documents that the project asks for at registration were left out, and the project's configuration.
 */
class GetUserRegistrationDataUseCase(
    private val userRegistrationDataRepository: SytaNor,
    private val customerRepository: ProfileRepository,
) {
    suspend operator fun invoke(): Result2<Any, UserRegistrationData> {
        val configuration = when (val result = userRegistrationDataRepository.getCachedProjectConfiguration()) {
            is Result2.Success -> result.value
            is Result2.Failure -> return Result2.Failure(result.error)
        }
        val profile = when (val result = customerRepository.getProfile2()) {
            is Either.Right -> result.value
            is Either.Left -> return Result2.Failure(result.value)
        }
        val registrationDocuments = configuration.documents.any { it.visibleInRegistration }
        return Result2.Success(
            UserRegistrationData(
                profileStatus = profile.profileStatus,
                hasSkippedDocuments = registrationDocuments && profile.documents.isEmpty(),
                remoteProjectConfiguration = configuration,
            )
        )
    }
}
