/*
 * Immutable state for whether a logo shows and in which foreground colour, hidden by default.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class LogoState(
    val isLogoDisplayed: Boolean = false,
    val foregroundColor: Int = 0xFFFFFF
) : State
