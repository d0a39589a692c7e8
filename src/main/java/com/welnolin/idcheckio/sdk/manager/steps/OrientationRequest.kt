package com.welnolin.idcheckio.sdk.manager.steps

/**
 * Returned by Step.orientationRequest. The default is FORCE_FROM_PARAMETER.
 */
enum class OrientationRequest {
    FORCE_PORTRAIT,
    FORCE_FROM_PARAMETER,
    DONT_CHANGE,
}
