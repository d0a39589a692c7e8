/*
 * Holds a timer's current integer value as immutable state, starting at zero.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class TimerState(
    val currentValue: Int = 0
): State
