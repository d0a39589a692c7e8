package com.welnolin.idcheckio.sdk.interfaces.camera

import android.hardware.Camera
import java.io.Serializable

/** A picture, preview or video size of a camera. */
data class Size(val width: Int, val height: Int) : Serializable {
    @Suppress("DEPRECATION")
    constructor(size: Camera.Size) : this(size.width, size.height)

    constructor(size: android.util.Size) : this(size.width, size.height)
}
