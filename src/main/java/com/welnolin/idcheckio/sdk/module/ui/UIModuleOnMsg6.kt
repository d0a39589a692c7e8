/*
 * Suspending EventLogService extension that forwards to brightness, so it must run inside a
 * coroutine.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal suspend fun EventLogService.onMsg6() {
    brightness()
}
