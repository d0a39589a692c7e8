/*
 * Drives the launch screen. It first reports device state, then runs remote configuration,
 * navigation lookup, session clearing and language preference at the same time, and waits for all
 * four. Their results become one of three view actions, with the configuration result checked
 * before the navigation result through SplashTarget. The view then runs a deep-link command and
 * closes, shows a profile-missing dialog, or shows a no-connection screen. Every view call uses
 * the safe-call operator, so it is skipped when view is null.
 */
package splash.presentation

import app.deeplink.mainFactory
import result.toEither
import app.domain.usecase.SetLanguagePreferenceUseCase
import app.model.SignOutResponse
import app.screen2.Mode
import app.state3.Marker
import app.state3.Outcome
import app.ui.lifecycle.LifecycleOwnerContract
import arrow.core.Either
import auth.usecase.SessionInvalidator
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import deeplink.DeepLinkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import presentation.LifecyclePresenter
import remoteconfig.PrepareRemoteProjectConfigurationUseCase as PrepareRemoteConfigUseCase
import result.Result2
import splash.domain.usecase.SplashNavigationUseCase
import splash.domain.usecase.SplashStateRepositoryAdapter

internal class LauncherPresenter(
    mainScope: CoroutineScope,
    private val backgroundScope: CoroutineScope,
    private val prepareRemoteProjectConfigurationUseCase: PrepareRemoteConfigUseCase,
    private val getSplashNavigationUseCase: SplashNavigationUseCase,
    private val refreshUserServiceUseCase: SessionInvalidator,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val sendUserDeviceUseCase: SplashStateRepositoryAdapter,
    private val setLanguagePreferenceUseCase: SetLanguagePreferenceUseCase,
    private val maxTimeout: Long = 10_000
) : LifecyclePresenter<LauncherPresenter.LauncherView>(mainScope, backgroundScope) {

    /**
     * Device state is sent before configuration starts. Its result is discarded, so a failure
     * there does not stop the launch flow.
     */
    fun onPrepareAppConfiguration() {
        perform {
            sendUserDevice()
            setAppConfiguration()
        }
    }

    private suspend fun sendUserDevice(): Either<Marker, Unit> {
        return onBackground { sendUserDeviceUseCase.getState() }
    }

    private fun setAppConfiguration() {
        perform {
            // Configuration, navigation, session refresh and language preference are loaded in parallel
            coroutineScope {
                // Each job runs in the background scope's context, so the four calls proceed
                // concurrently while this block waits on them.
                val configJob = async(backgroundScope.coroutineContext) {
                    prepareRemoteProjectConfigurationUseCase.execute(maxTimeout)
                }

                val navigationJob = async(backgroundScope.coroutineContext) {
                    getSplashNavigationUseCase.getNavigation(maxTimeout)
                }

                val refreshJob = async(backgroundScope.coroutineContext) {
                    refreshUserServiceUseCase.clearSession()
                }

                val setLanguageJob = async(backgroundScope.coroutineContext) {
                    setLanguagePreferenceUseCase.execute()
                }

                val configurationResult = configJob.await()
                // The fold swaps sides. The use case's left value, the navigation command, becomes
                // Right, and its right value becomes a Left Outcome, matching the declared type.
                val navigationResult: Either<Outcome, (String) -> DeepLinkRequest> = navigationJob.await().fold({ Either.Right(it) }, { Either.Left(it) })
                // The refresh and language results are unused, but awaiting them makes the view
                // act only after both jobs have finished.
                refreshJob.await()
                setLanguageJob.await()

                // A configuration failure always shows the retry dialog, whatever the navigation
                // result was; navigation is only consulted when configuration succeeded.
                val target = when (configurationResult) {
                    is Result2.Success -> when (val navResult = mapNavigationResult(navigationResult)) {
                        is Either.Right -> SplashTarget.Proceed
                        is Either.Left -> navResult.value
                    }

                    is Result2.Failure -> SplashTarget.ShowError
                }

                // For example, a successful configuration with Left(Outcome.Failure) maps to
                // Proceed, so handleNavigationStep runs mainFactory and then closes.
                when (target) {
                    SplashTarget.Proceed -> handleNavigationStep(navigationResult)
                    SplashTarget.ProfileMissing -> view?.showProfileMissingDialog()
                    SplashTarget.ShowError -> view?.showNoConnection()
                }
            }
        }
    }

    /**
     * Exactly one target is chosen per launch, and only Proceed leaves the screen, through
     * handleNavigationStep.
     */
    sealed class SplashTarget {
        object Proceed : SplashTarget()
        object ProfileMissing : SplashTarget()
        object ShowError : SplashTarget()
    }

    /**
     * A Right command passes through unchanged. A Left Outcome.Success becomes ProfileMissing,
     * while Outcome.Failure becomes Proceed, which the caller then handles the same way as a found
     * command.
     */
    private fun mapNavigationResult(
        splashNavigationResult: Either<Outcome, (String) -> DeepLinkRequest>,
    ): Either<SplashTarget, (String) -> DeepLinkRequest> {
        return when (splashNavigationResult) {
            is Either.Right -> Either.Right(splashNavigationResult.value)
            is Either.Left -> Either.Left(
                when (splashNavigationResult.value) {
                    Outcome.Success -> SplashTarget.ProfileMissing
                    Outcome.Failure -> SplashTarget.Proceed
                },
            )
        }
    }

    private fun handleNavigationStep(nextNavigationStep: Either<Outcome, (String) -> DeepLinkRequest>) {
        when (nextNavigationStep) {
            is Either.Right -> view?.executeCommand(nextNavigationStep.value)
            is Either.Left -> view?.executeCommand(mainFactory)
        }
        // The view closes after either command, so a Left result still ends on mainFactory rather
        // than leaving the launcher open.
        view?.close()
    }

    /**
     * The sign-out result is ignored, so mainFactory runs even if sign-out fails, and the view is
     * not closed here.
     */
    fun onDismissProfileDoesNotExistDialog() {
        perform {
            signOut()
            view?.executeCommand(mainFactory)
        }
    }

    private suspend fun signOut(): Either<Mode, SignOutResponse> {
        return onBackground { signOutAndInvalidateUserSessionUseCase.execute().toEither() }
    }

    interface LauncherView : LifecycleOwnerContract {
        fun executeCommand(command: (String) -> DeepLinkRequest)
        fun close()
        fun showNoConnection()
        fun showProfileMissingDialog()
    }
}
