/*
 * Carries the list of debug masks to draw as a State value.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.bean.DebugMask
import com.welnolin.idcheckio.sdk.service.view.mvi.State

import java.util.ArrayList

/**
 * Each instance built with the default gets its own new empty list.
 */
data class DebugMaskState(
    val debugMaskList: ArrayList<DebugMask> = ArrayList()
) : State
