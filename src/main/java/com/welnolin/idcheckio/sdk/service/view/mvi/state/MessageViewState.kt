/*
 * Immutable state for the message view: whether it is shown, which EnumMessageView entry it shows,
 * and its MessageViewType placement, which defaults to MIDDLE.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.EnumMessageView
import com.welnolin.idcheckio.sdk.service.view.MessageViewType
import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class MessageViewState(
    val isMessageViewDisplayed: Boolean = false,
    val messageView: EnumMessageView? = null,
    val displayType: MessageViewType = MessageViewType.MIDDLE
) : State
