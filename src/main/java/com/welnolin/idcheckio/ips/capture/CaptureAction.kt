/*
 * The only action: the fragment reports that the capture session started.
 */
package com.welnolin.idcheckio.ips.capture

import com.welnolin.idcheckio.sdk.service.view.mvi.Action

sealed class CaptureAction : Action {
    object NotifySessionStarted : CaptureAction()
}
