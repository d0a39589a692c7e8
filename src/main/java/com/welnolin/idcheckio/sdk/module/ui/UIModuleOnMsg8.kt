/*
 * Non-suspending EventLogService extension that forwards to prepareLoadingTime, like onMsg10 and
 * onMsg14.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal fun EventLogService.onMsg8() {
  prepareLoadingTime()
}
