/*
 * Decides where a user goes next by combining the session, profile, remote project configuration
 * and KYC checks into either a screen layout (Left) or an auth state (Right). execute runs these
 * steps in that order inside an Arrow either block. The first step that fails stops the flow with
 * a private ProfileState, which the final fold maps to a layout or auth state. When every step
 * succeeds, the profile status picks the outcome. Statuses other than VERIFIED, BLOCKED and
 * DEFAULT are delegated to AuthStatusCheck with the mandatory documents, KYC flag and payment
 * flag.
 */
package auth.usecase

import app.config.requireFeatures
import app.model.AuthState
import app.model.ProfileStatus
import app.model.UserProfile
import app.projectconfig.domain.DocumentType2
import app.projectconfig.domain.RemoteProjectConfiguration
import app.screen2.Effect
import app.screen2.Layout2
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import Ui.ProfileRepository
import Ui.SessionManager
import Ui.UserProvider
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2

class GetUserStateUseCase(
    private val sessionRepository: SessionManager,
    private val profileRepository: ProfileRepository,
    private val userRepository: UserProvider,
    private val checkProfileUseCase: AuthStatusCheck,
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val exitsAnyRequestedKycProcessUseCase: ExitsAnyRequestedKycProcessUseCase,
    private val isKycEnabled: Boolean = requireFeatures().isKycEnabled()
) {

    /**
     * Short-circuit reasons raised by the private steps; the ifLeft branch of execute matches them
     * exhaustively, so a new case must also get a mapping there.
     */
    private sealed class ProfileState {
        object NoProfile : ProfileState()
        object NetworkError : ProfileState()
        object NotRequired : ProfileState()
        object Completed : ProfileState()
        object Unavailable : ProfileState()
        object Required : ProfileState()
    }

    /**
     * Bundles the values gathered once every step has succeeded, for use in the ifRight branch.
     */
    private data class UserStateData(
        val profile: UserProfile,
        val expectedMandatoryDocuments: List<DocumentType2>,
        val exitsKycProcess: Boolean,
        val isPaymentMethodEnabled: Boolean

    )

    suspend fun execute(): Either<Layout2, AuthState> =
        either {
            /**
             * The session result's value is discarded; only a failure matters, ending the flow
             * with NotRequired.
             */
            getSessionState().bind()

            val profile = getUserProfile().bind()
            val projectConfiguration = getProjectConfiguration().bind()
            /**
             * Keeps documents that are neither optional nor hidden at registration, and drops
             * those without a type. Example: of three documents, where one is optional and one has
             * a null type, one remains.
             */
            val expectedMandatoryDocuments = projectConfiguration.documents
                .filter { !it.optional && it.visibleInRegistration }
                .mapNotNull { it.type }

            /**
             * Runs last, so the KYC lookup happens only after the profile and configuration have
             * loaded.
             */
            val exitsKycProcess = checkExistingKycProcess().bind()
            UserStateData(
                profile, expectedMandatoryDocuments, exitsKycProcess,
                projectConfiguration.paymentMethodEnabled
            )
        }.fold(
            ifRight = { data ->
                when (data.profile.profileStatus) {
                    // A verified profile returns Cancelled without consulting checkProfileUseCase.
                    ProfileStatus.VERIFIED -> AuthState.Cancelled.right()
                    // For other statuses, the fold on the evaluate result puts its Left on the
                    // Right side and its Right on the Left side.
                    ProfileStatus.BLOCKED, ProfileStatus.DEFAULT -> Layout2.Carousel.left()
                    else -> checkProfileUseCase.evaluate(
                        AuthStatusCheck.Data(
                            data.profile,
                            data.expectedMandatoryDocuments,
                            hasKycProcessRequested = data.exitsKycProcess,
                            data.isPaymentMethodEnabled
                        )
                    ).fold({ it.right() }, { it.left() })
                }
            },
            // Some intermediate states end the flow with a result instead of an error
            ifLeft = {
                when (it) {
                    // A configuration failure (NoProfile) and a non-Toast profile error
                    // (Unavailable) share the Carousel layout.
                    ProfileState.NoProfile,
                    ProfileState.Unavailable -> Layout2.Carousel.left()

                    ProfileState.NetworkError -> Layout2.Grid.left()
                    ProfileState.Required -> Layout2.ListLayout.left()
                    // Completed and NotRequired come from the Left side but end as Right auth
                    // states.
                    ProfileState.Completed -> AuthState.Success.right()
                    ProfileState.NotRequired -> AuthState.Failure.right()
                }
            }
        )

    /**
     * With KYC disabled, it answers false without calling the KYC use case. Any KYC failure
     * becomes NetworkError, which maps to the Grid layout.
     */
    private suspend fun checkExistingKycProcess(): Either<ProfileState, Boolean> {
        if (isKycEnabled.not()) return false.right()
        return exitsAnyRequestedKycProcessUseCase().fold(
            ifRight = { it.right() },
            ifLeft = { ProfileState.NetworkError.left() }
        )
    }

    /**
     * Reached only when the profile call fails with Effect.Toast: a user that userRepository
     * returns gives Completed (Success), otherwise Required (ListLayout).
     */
    private fun getProfileState(): ProfileState {
        return when (userRepository.get()) {
            is Result2.Success -> ProfileState.Completed
            is Result2.Failure -> ProfileState.Required
        }
    }

    /**
     * A clearSession failure maps to NotRequired, which execute turns into AuthState.Failure.
     */
    private fun getSessionState(): Either<ProfileState, Unit> {
        return when (val result = sessionRepository.clearSession()) {
            is Result2.Success -> Either.Right(result.value)
            is Result2.Failure -> Either.Left(ProfileState.NotRequired)
        }
    }

    /**
     * A configuration failure maps to NoProfile, so the user ends on the Carousel layout.
     */
    private fun getProjectConfiguration(): Either<ProfileState, RemoteProjectConfiguration> {
        return when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
            is Result2.Success -> {
                Either.Right(result.value)
            }

            is Result2.Failure -> ProfileState.NoProfile.left()
        }
    }

    /**
     * A Right profile passes through. A Toast error defers to getProfileState, and any other error
     * becomes Unavailable.
     */
    private suspend fun getUserProfile(): Either<ProfileState, UserProfile> {
        return when (val result = profileRepository.getProfile2()) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                // A missing profile falls back to the user state
                if (result.value == Effect.Toast) {
                    getProfileState().left()
                } else {
                    ProfileState.Unavailable.left()
                }
            }
        }
    }
}
