/*
 * Drives the splash screen from a Start action to the first onboarding page. Start runs in a
 * coroutine: it stores the chosen theme, logs in with the external token, then starts onboarding
 * for the folder. The outcome is stored in state as a one-shot uiEvent. On success that event
 * dispatches GoToNextStep, which asks GetNextPageUseCase where to go from SPLASH and navigates
 * there; on failure it ends the flow through ErrorUtils. uiEvent stays set until
 * NotifyEventExecuted clears it, and askForOrientation stays set until NotifyOrientationComplete
 * clears it.
 */
package com.welnolin.idcheckio.ips.splash

import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase
import com.welnolin.idcheckio.ips.usecase.LoginUseCase
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase
import com.welnolin.idcheckio.ips.utils.ErrorUtils
import com.welnolin.idcheckio.ips.utils.SdkConfig
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    context: Context,
    private val sdkConfig: SdkConfig,
    private val loginUseCase: LoginUseCase,
    private val startOnboardingUseCase: StartOnboardingUseCase,
    private val getNextPageUseCase: GetNextPageUseCase
) : BaseViewModel<SplashState, SplashAction>() {

    init {
        // Seeds the base class with an empty state before any action can be handled.
        init(SplashState())
    }

    private val res: Resources = context.resources

    /**
     * Navigation is not done here: it happens only when the stored uiEvent runs and dispatches
     * GoToNextStep, after the orientation and abort flags are already in state.
     */
    private fun reduceWithActions(result: StartOnboardingUseCase.Result.StartOnboarding) {
        updateState {
            it.copy(
                askForOrientation = result.orientation,
                enableConfirmAbort = result.confirmAbort,
                uiEvent = {
                    dispatch(SplashAction.GoToNextStep)
                }
            )
        }
    }

    /**
     * Replaces any pending uiEvent with one that finishes the flow with this error.
     */
    private fun reduceWithError(errorMsg: ErrorMsg) {
        updateState {
            it.copy(uiEvent = {
                ErrorUtils.finishIpsWithError(
                    errorMsg,
                    it
                )
            })
        }
    }

    override fun handle(action: SplashAction, state: SplashState) {
        when (action) {
            is SplashAction.Start -> {
                // Runs in viewModelScope, so the login and onboarding calls are cancelled if the
                // view model is cleared.
                viewModelScope.launch {
                    // Set before any use case runs, so later reads of sdkConfig.dayNightTheme,
                    // here and in GetDocumentToCaptureUseCase, see this theme.
                    sdkConfig.dayNightTheme = action.onboardingCustomization.theme
                    val result = loginUseCase(action.externalToken)
                    // A login error ends the start here, so the onboarding result cannot set
                    // onAction again.
                    if (result is LoginUseCase.Result.Error) {
                        reduceWithError(result.errorMsg)
                        return@launch
                    }

                    // Runs only after a successful login; either result overwrites uiEvent.
                    when (val startOnboardingResult = startOnboardingUseCase(action.folderUid)) {
                        is StartOnboardingUseCase.Result.StartOnboarding -> reduceWithActions(
                            startOnboardingResult
                        )
                        is StartOnboardingUseCase.Result.Error -> reduceWithError(
                            startOnboardingResult.errorMsg
                        )
                    }

                    val selectedTheme = sdkConfig.dayNightTheme
                    val colorBackground = ResourcesCompat.getColor(res, selectedTheme.foregroundColor, null)
                    val colorPrimary = ResourcesCompat.getColor(res, selectedTheme.primaryColor, null)
                    // Text and title colors are optional in the theme; a null id gives a null
                    // color instead of a resource lookup.
                    val colorText = (selectedTheme.textColor?.toInt()) ?.let { color->
                        ResourcesCompat.getColor(res, color, null)}

                    val colorTitle = (selectedTheme.titleColor?.toInt()) ?.let { color->
                        ResourcesCompat.getColor(res, color, null)}

                }
            }

            is SplashAction.NotifyOrientationComplete -> updateState { it.copy(askForOrientation = null) }
            // Clearing uiEvent keeps the same event from running again when the state is next
            // read.
            SplashAction.NotifyEventExecuted -> updateState { it.copy(uiEvent = null) }

            SplashAction.GoToNextStep -> {
                // Each page result maps to exactly one navigation action out of the splash
                // fragment.
                when (getNextPageUseCase(GetNextPageUseCase.PageList.SPLASH)) {
                    GetNextPageUseCase.Result.PVIDDocumentsList -> navigate(SplashFragmentDirections.actionSplashFragmentToIpsDocListFragment())
                    GetNextPageUseCase.Result.DocumentsList -> navigate(SplashFragmentDirections.actionSplashFragmentToDocListFragment())
                    GetNextPageUseCase.Result.Consent -> navigate(SplashFragmentDirections.actionSplashFragmentToIpsConsentFragment())
                    GetNextPageUseCase.Result.Permission -> navigate(SplashFragmentDirections.actionSplashFragmentToIpsPermissionFragment())
                    GetNextPageUseCase.Result.Capture -> navigate(SplashFragmentDirections.actionSplashFragmentToCaptureFragment())
                }
            }
        }
    }
}
