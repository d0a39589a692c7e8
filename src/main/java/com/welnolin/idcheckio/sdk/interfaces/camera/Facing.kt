package com.welnolin.idcheckio.sdk.interfaces.camera

/**
 * Describes the camera device face direction.
 */
enum class Facing {
    /**
     * The device camera is facing in the same direction as the device's screen.
     */
    FRONT,

    /**
     * The device camera is facing in the opposite direction as the device's screen.
     */
    BACK
}
