package com.welnolin.idcheckio.sdk.utils

/**
 * Object that can be used as [TextView] compound drawable directional constants.
 */
object Drawables {
    /**
     * Indices into the four-element array of TextView compound drawables, in start, top, end,
     * bottom order.
     */
    const val START = 0
    const val TOP = 1
    const val END = 2
    const val BOTTOM = 3
}
