/*
 * Suspending EventLogService extension that delegates to logLoadingAndStartTutorial, so it must
 * run inside a coroutine.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal suspend fun EventLogService.onShowLivenessTutorialAction() {
  logLoadingAndStartTutorial()
}
