/*
 * Holds mutable, defaulted properties describing one camera device, and toString prints every
 * property for logging; facing, model name and the size lists stay null until a caller sets them.
 */
package com.welnolin.idcheckio.sdk.interfaces.camera

open class CameraData {
    var cameraID: Int = 0
    var isEnabled = true
    var orientationValue: Int = 0
    var facing: Facing? = null
    var modelName: String? = null
    var isFlashAvailable: Boolean = false
    /**
     * Each size list defaults to null, which toString prints as the text null.
     */
    var previewSizeList: List<Size>? = null
    var pictureSizeList: List<Size>? = null
    var videoSizeList: List<Size>? = null

    override fun toString(): String {
        return "CameraData(cameraID=$cameraID, isEnabled=$isEnabled, " +
                "orientationValue=$orientationValue, " +
                "facing=$facing, modelName=$modelName, " +
                "isFlashAvailable=$isFlashAvailable, " +
                "previewSizeList=$previewSizeList, " +
                "pictureSizeList=$pictureSizeList, " +
                "videoSizeList=$videoSizeList)"
    }

}
