/*
 * Lets a component be asked to show the abort confirmation for an AbortReason.
 */
package com.welnolin.idcheckio.ips.common

import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason

interface ConfirmAbortInterface {
    fun onShowConfirmAbort(reason: AbortReason)
}
