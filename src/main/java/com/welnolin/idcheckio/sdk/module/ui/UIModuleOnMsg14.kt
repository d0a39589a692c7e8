/*
 * Non-suspending EventLogService extension that forwards to prepareLoadingTime, like onMsg8 and
 * onMsg10.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal fun EventLogService.onMsg14() {
    prepareLoadingTime()
}
