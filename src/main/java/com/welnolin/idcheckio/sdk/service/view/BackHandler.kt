/*
 * Forwards a back action to the event log service's back method.
 */
package com.welnolin.idcheckio.sdk.service.view

import com.welnolin.idcheckio.sdk.service.event.EventLogService

class BackHandler {

    suspend operator fun invoke(service: EventLogService) {
        service.back()
    }
}
