/*
 * Two user intents from the document-list screen: continue to the next step, or report having no
 * document.
 */
package com.welnolin.idcheckio.ips.pvidDocList

import com.welnolin.idcheckio.sdk.service.view.mvi.Action

sealed class PvidDocListAction : Action {
    object GoToNextStep : PvidDocListAction()
    object NoDocument : PvidDocListAction()
}
