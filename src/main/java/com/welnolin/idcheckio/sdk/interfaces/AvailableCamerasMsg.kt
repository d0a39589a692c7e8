/*
 * Wraps a list of CameraData entries as a single message value.
 */
package com.welnolin.idcheckio.sdk.interfaces

import com.welnolin.idcheckio.sdk.interfaces.camera.CameraData

data class AvailableCamerasMsg(val cameras: List<CameraData>)
