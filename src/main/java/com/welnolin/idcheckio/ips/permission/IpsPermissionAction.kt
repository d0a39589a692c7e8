/*
 * Carries the camera permission answer from the fragment to its view model.
 */
package com.welnolin.idcheckio.ips.permission

import com.welnolin.idcheckio.sdk.service.view.mvi.Action

sealed class IpsPermissionAction : Action {
    data class PermissionResults(val accepted: Boolean) : IpsPermissionAction()
}
