/*
 * Suspending EventLogService extension that delegates to invalidDocument, the same target that
 * onMsg13 uses.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal suspend fun EventLogService.onMsg12() {
    invalidDocument()
}
