/*
 * Builds a fresh TutorialMessage with the VIDEOIDSCAN tutorial type added to it.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import com.welnolin.idcheckio.sdk.service.view.TutorialId
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage

internal fun buildCardForDocError(): TutorialMessage {
    return TutorialMessage().apply { addTutorialMessageType(TutorialId.VIDEOIDSCAN) }
}
