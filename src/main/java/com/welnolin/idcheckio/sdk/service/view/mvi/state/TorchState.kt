/*
 * Immutable MVI state holding the torch's flash visibility, pressed flag and background color.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class TorchState(
    val isFlashDisplayed: Boolean = false,
    val isFlashPressed: Boolean = false,
    val backgroundColor: Int = 0x23232B
) : State
