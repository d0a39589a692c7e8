/*
 * Single user action of the document list screen: moving on to the next step.
 */
package com.welnolin.idcheckio.ips.doclist

import com.welnolin.idcheckio.sdk.service.view.mvi.Action

sealed class DocListAction : Action {
    object GoToNextStep : DocListAction()
}
