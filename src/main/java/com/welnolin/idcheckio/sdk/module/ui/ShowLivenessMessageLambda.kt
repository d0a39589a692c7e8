/*
 * Forwards a liveness message view to the event log service's livenessQa call, suspending while it
 * runs.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.view.EnumMessageView

internal suspend fun EventLogService.showLivenessMessageLambda(message: EnumMessageView) {
    livenessQa(message)
}
