/*
 * Decides what happens after the camera permission prompt. It starts from a state built from the
 * SDK card theme and the showReferences setting, with no uiEvent. If the permission is granted, it
 * calls GetNextPageUseCase with PERMISSION and then navigates to the capture fragment. If it is
 * refused, it stores a uiEvent that finishes the IPS with the missing-permission error once the
 * fragment runs it with a Context.
 */
package com.welnolin.idcheckio.ips.permission

import android.content.Context
import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase
import com.welnolin.idcheckio.ips.utils.ErrorUtils
import com.welnolin.idcheckio.ips.utils.SdkConfig
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import javax.inject.Inject

class IpsPermissionViewModel @Inject constructor(
    sdkConfig: SdkConfig,
    ipsState: IpsState,
    context: Context,
    private val getNextPageUseCase: GetNextPageUseCase
) : BaseViewModel<IpsPermissionState, IpsPermissionAction>() {
    init {
        init(
            IpsPermissionState(
                theme = sdkConfig.getCardTheme(context),
                isLogoVisible = ipsState.ipsSettings.showReferences,
                uiEvent = null
            )
        )
    }

    private fun goToNextStep() {
        getNextPageUseCase.invoke(GetNextPageUseCase.PageList.PERMISSION)
        val action = IpsPermissionFragmentDirections.actionIpsPermissionFragmentToCaptureFragment()
        navigate(action)
    }

    override fun handle(action: IpsPermissionAction, state: IpsPermissionState) {
        when (action) {
            is IpsPermissionAction.PermissionResults -> {
                if (action.accepted) {
                    goToNextStep()
                } else {
                    // Finishing the flow needs a Context, which this view model does not keep. The
                    // call is therefore deferred as a lambda in the state, for the fragment to run
                    // in onChanged.
                    updateState { it.copy(uiEvent = { context ->
                        ErrorUtils.finishIpsWithError(
                            IdcheckioError.MISSING_PERMISSIONS.toErrorMsg(),
                            context
                        )
                    })}
                }
            }
        }
    }
}
