/*
 * Holds immutable state for action controls: the IPS, abort-confirmation, popup and tap-to-focus
 * flags, two colors and an optional callback. Because confirmAction is a function value,
 * data-class equality compares it by reference.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class ActionState(
    val isIps: Boolean = false,
    val isConfirmAbortActivated: Boolean = false,
    val isConfirmPopupDisplayed: Boolean = false,
    val isFocusOnTouchActivated: Boolean = false,
    val foregroundColor: Int = 0xFFFFFF,
    val primaryColor: Int = 0xE75C33,
    val confirmAction: (() -> Unit)? = null,
) : State
