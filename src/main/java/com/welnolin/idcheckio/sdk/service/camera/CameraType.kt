/*
 * Two camera usage kinds, PREVIEW and VIDEO, carrying no data.
 */
package com.welnolin.idcheckio.sdk.service.camera

enum class CameraType {

    PREVIEW,

    VIDEO
}
