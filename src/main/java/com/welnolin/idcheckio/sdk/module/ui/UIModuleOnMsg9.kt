/*
 * Suspending EventLogService extension that forwards to addLoadingTime, the same target that
 * onMsg11 uses.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal suspend fun EventLogService.onMsg9() {
  addLoadingTime()
}
