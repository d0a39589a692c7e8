/*
 * Immutable state for a manual button's visibility, orientation and background colour. By default
 * it is hidden, in landscape orientation.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.service.view.mvi.State

/**
 * Being a data class, an updated state is built with copy() rather than by changing fields.
 */
data class ManualButtonState(
    val isManualButtonDisplayed: Boolean = false,
    val orientation: Orientation = Orientation.LANDSCAPE,
    val backgroundColor: Int = 0x23232B
) : State
