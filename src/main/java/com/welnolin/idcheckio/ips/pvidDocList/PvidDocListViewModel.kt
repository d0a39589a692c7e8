/*
 * Builds the document-list state once at construction from the SDK configuration and the IPS
 * settings, then reacts to user actions. Continuing asks GetNextPageUseCase what follows the
 * documents page and navigates to the consent, permission or capture screen. Reporting no document
 * only sets a flag in the state, and the fragment then shows the abort prompt.
 */
package com.welnolin.idcheckio.ips.pvidDocList

import android.content.Context

import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase
import com.welnolin.idcheckio.ips.utils.SdkConfig
import com.welnolin.idcheckio.sdk.R

import javax.inject.Inject

class PvidDocListViewModel @Inject constructor(
    ipsState: IpsState,
    context: Context,
    sdkConfig: SdkConfig,
    private val getNextPageUseCase: GetNextPageUseCase
) : BaseViewModel<PvidDocListState, PvidDocListAction>() {

    init {
        val theme = sdkConfig.getCardTheme(context)
        val showLogo = ipsState.ipsSettings.showReferences
        // Falls back to the default document types when none (or an empty list) is configured
        val acceptedIdTypes = (ipsState.ipsSettings.acceptedIDSubtypes
            ?.map { it.res }
            ?.takeIf { it.isNotEmpty() }
            ?: listOf(
                R.string.axt_doctype_id,
                R.string.axt_doctype_p,
                R.string.axt_doctype_rp
            ))

        // The first state starts with no event and noDocument false, so the first render draws the
        // screen without prompting.
        init(
            PvidDocListState(
                theme = theme,
                isLogoVisible = showLogo,
                acceptedDocument = acceptedIdTypes,
                uiEvent = null,
                noDocument = false
            )
        )
    }

    /**
     * GoToNextStep acts through navigation alone and leaves the state unchanged.
     */
    override fun handle(action: PvidDocListAction, state: PvidDocListState) {
        when (action) {
            is PvidDocListAction.GoToNextStep -> when (getNextPageUseCase(GetNextPageUseCase.PageList.DOCUMENTS)) {
                // Any result other than Consent or Permission falls through to the capture screen.
                GetNextPageUseCase.Result.Consent -> navigate(PvidDocListFragmentDirections.actionIpsDocListFragmentToIpsConsentFragment())
                GetNextPageUseCase.Result.Permission -> navigate(PvidDocListFragmentDirections.actionIpsDocListFragmentToIpsPermissionFragment())
                else -> navigate(PvidDocListFragmentDirections.actionIpsDocListFragmentToCaptureFragment())
            }
            is PvidDocListAction.NoDocument -> updateState { it.copy(noDocument = true) }
        }
    }
}
