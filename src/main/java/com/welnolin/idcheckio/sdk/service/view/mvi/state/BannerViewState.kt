/*
 * Holds immutable state for the banner: visibility, step type, background color and a position
 * from currentIndex to maxIndex, which default to 0 and 3. Nothing keeps the index within that
 * range.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class BannerViewState(
    val isBannerViewDisplayed: Boolean = false,
    val stepType: StepType? = null,
    val backgroundColor: Int = 0x23232B,
    val currentIndex: Int = 0,
    val maxIndex: Int = 3,
) : State
