/*
 * Holds whether debug text is shown and the text itself, empty by default.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class DebugTextState(
    val isDebugTextDisplayed: Boolean = false,
    val debugText: String = "",
) : State
