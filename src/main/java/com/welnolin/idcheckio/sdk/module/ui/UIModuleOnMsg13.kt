/*
 * Suspending EventLogService extension that delegates to invalidDocument, exactly as onMsg12 does.
 */
package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.event.EventLogService

internal suspend fun EventLogService.onMsg13() {
    invalidDocument()
}
