/*
 * Suspending extension that records a tutorial click via logClickOnTutorial.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal suspend fun EventLogService.logFalconTutorialClick() {
    logClickOnTutorial()
}
