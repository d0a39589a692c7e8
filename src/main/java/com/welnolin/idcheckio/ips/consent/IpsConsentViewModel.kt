/*
 * Drives the consent screen. It builds the first state from the IPS settings and the card theme,
 * with both checkboxes cleared. SelectCheck flips one checkbox flag, and only the data-privacy box
 * controls whether the continue button is enabled. GoToNextStep asks the page use case what
 * follows the consent page, then opens the permission screen or else the capture screen.
 */
package com.welnolin.idcheckio.ips.consent

import android.content.Context
import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase
import com.welnolin.idcheckio.ips.utils.SdkConfig
import javax.inject.Inject

class IpsConsentViewModel @Inject constructor(sdkConfig: SdkConfig, ipsState: IpsState, context: Context, private val getNextPageUseCase: GetNextPageUseCase) : BaseViewModel<IpsConsentState, IpsConsentAction>() {

    init {
        // requireNotNull throws IllegalArgumentException with this message when the name is null,
        // so the view model cannot be constructed without a customer name.
        val customerName = requireNotNull(ipsState.ipsSettings.name) {"The customer name field is empty in the configuration but is mandatory for an IPS flow. Please contact the CSM team."}
        // Both boxes start unchecked, so the button starts disabled to match the data-privacy
        // flag.
        init(IpsConsentState(
                isImproveServicesCheckSelected = false,
                isDataPrivacyCheckSelected = false,
                isButtonEnabled = false,
                onboardingType = ipsState.ipsSettings.onboardingType,
                name = customerName,
                isLogoVisible = ipsState.ipsSettings.showReferences,
                theme = sdkConfig.getCardTheme(context)
        ))
    }

    override fun handle(action: IpsConsentAction, state: IpsConsentState) {
        when (action) {
            is IpsConsentAction.SelectCheck -> updateState {
                when(action.checkType) {
                    // The new value is the negation of the state passed to handle, for example
                    // false becomes true, and isButtonEnabled is left untouched.
                    CheckType.IMPROVE_SERVICES -> it.copy(isImproveServicesCheckSelected = !state.isImproveServicesCheckSelected)
                    // Toggling data privacy also toggles the consent flag
                    CheckType.DATA_PRIVACY -> it.copy(isDataPrivacyCheckSelected = !state.isDataPrivacyCheckSelected, isButtonEnabled = !state.isDataPrivacyCheckSelected)
                }
            }
            is IpsConsentAction.GoToNextStep -> {
                val result = getNextPageUseCase(GetNextPageUseCase.PageList.CONSENT)
                when (result) {
                    // Every result other than Permission leads to the capture screen.
                    GetNextPageUseCase.Result.Permission -> navigate(IpsConsentFragmentDirections.actionIpsConsentFragmentToIpsPermissionFragment())
                    else -> navigate(IpsConsentFragmentDirections.actionIpsConsentFragmentToCaptureFragment())
                }
            }
        }
    }
}
