/*
 * Handles a user abort by chaining confirmAbort, back and fatalError on the event log service,
 * ending with a CANCELLED_BY_USER error.
 */
package com.welnolin.idcheckio.sdk.service.view

import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason

class AbortReasonHandler(private val abortReason: AbortReason, private val viewService: ViewService) {

    suspend operator fun invoke(service: EventLogService) {
        service.confirmAbort(abortReason)
            .back()
            .fatalError(IdcheckioError.CANCELLED_BY_USER.toErrorMsg(abortReason.textId?.let {
                viewService.mContext.getString(it)
            }))
    }
}
