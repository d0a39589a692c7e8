/*
 * Maps the two screen orientations to fixed integer codes, 1 and 2.
 */
package com.welnolin.idcheckio.sdk.bean

enum class Orientation(val intValue: Int) {
    PORTRAIT(1),
    LANDSCAPE(2)
}
