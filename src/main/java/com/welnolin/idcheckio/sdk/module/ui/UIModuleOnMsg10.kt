/*
 * Non-suspending EventLogService extension that forwards to prepareLoadingTime, so callers need no
 * coroutine.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal fun EventLogService.onMsg10() {
  prepareLoadingTime()
}
