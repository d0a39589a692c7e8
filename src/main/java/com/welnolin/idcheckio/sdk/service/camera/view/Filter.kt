/*
 * Two internal filter choices, BLUR or NONE, without parameters.
 */
package com.welnolin.idcheckio.sdk.service.camera.view

internal enum class Filter {

    BLUR,

    NONE
}
