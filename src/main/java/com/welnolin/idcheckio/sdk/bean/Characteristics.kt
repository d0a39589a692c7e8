package com.welnolin.idcheckio.sdk.bean

import android.graphics.Point
import android.graphics.Rect
import com.welnolin.idcheckio.sdk.interfaces.camera.CameraData
import com.welnolin.idcheckio.sdk.interfaces.camera.Facing
import com.welnolin.idcheckio.sdk.interfaces.camera.Size
import com.welnolin.idcheckio.sdk.service.camera.CameraType

/**
 * Characteristic object will response certain camera information
 */
class Characteristics : CameraData() {
    /**
     * Defaults to PREVIEW until the capture mode is set.
     */
    var captureType: CameraType = CameraType.PREVIEW
    /**
     * Stays null when no video action is attached.
     */
    var videoActionId: Int? = null
    var withAudio = false
    var canRecordAndGrabPreviews = false
    /**
     * Get level of camera hardware support
     */
    var hardWareLevel: Int? = null

    /**
     * The camera focal length
     */
    var focalLength: Float? = null

    /**
     * The camera sensor size in string format
     */
    var sensorSize: String? = null

    /**
     * Integer zoom, kept apart from the Double zoomRatio below. Neither is derived from the other
     * here.
     */
    var zoom: Int? = null

    /**
     * The camera horizontal view angle
     */
    var horizontalViewAngle: Double? = null

    /**
     * The camera vertical view angle
     */
    var verticalViewAngle: Double? = null

    /**
     * The camera antiBanding algorithm
     */
    var antiBanding: String? = null

    /**
     * Current scene mode
     */
    var sceneMode: String? = null

    /**
     * The camera current exposure compensation
     */
    var exposureCompensation: Int? = null

    /**
     * Whether auto exposure is locked.
     */
    var isAutoExposureLocked: Boolean? = null

    /**
     * Returns whether exposure lock is supported.
     */
    var isAutoExposureLockSupported: Boolean? = null

    /**
     * Whether auto white balance is locked.
     */
    var isAutoWhiteBalanceLocked: Boolean? = null

    /**
     * Returns whether white balance lock is supported.
     */
    var isAutoWhiteBalanceLockSupported: Boolean? = null

    /**
     * Get current image format used for still pictures
     */
    var imageFormat: String? = null

    /**
     * Get current video format
     */
    var videoFormat: String? = null

    /**
     * Get current video fps
     */
    var videoFps: Int = 30

    /**
     * Get current picture size
     */
    var pictureSize: Size? = null

    /**
     * Get current preview size
     */
    var previewSize: Size? = null

    /**
     * Get current video resolution
     */
    var videoSize: Size? = null

    /**
     * The camera sensor active array size
     */
    var sensorInfoActiveArraySize: Rect? = null

    /**
     * The camera sensor active array size (precorrection)
     */
    var sensorPreCorrectionInfoActiveArraySize: Rect? = null

    /**
     * Get the supported camera distortion modes
     */
    var distortionMode: Array<Int>? = null

    /**
     * Whether video stabilization is enabled
     */
    var isVideoStabilized: Boolean? = null

    /**
     * Is video stabilization supported
     */
    var isVideoStabilizationSupported: Boolean? = null

    /**
     * The camera zoom ratio
     */
    var zoomRatio: Double? = null

    /**
     * The source of the timestamp
     */
    var timeSource: String? = null

    /**
     * These flags default to false, so a device never queried reads as unsupported rather than
     * unknown.
     */
    var isRegionControlSupported: Boolean = false
    var isMeteringAreaAFSupported: Boolean = false
    var isMeteringAreaAWBSupported: Boolean = false
    var isMeteringAreaAESupported: Boolean = false

    /**
     * Null until an offset is known.
     */
    var cameraOffset: Point? = null

    /**
     * Printed in toString through joinToString, because an array's own toString shows only its
     * identity, not its contents.
     */
    var afAvailableMode: Array<Int>? = null

    /**
     * Null means no focus region has been set.
     */
    var focusRect: Rect? = null

    /**
     * Maps the raw hardware level code to a readable name. Codes are not a ranking: 0 is LIMITED
     * and 2 is LEGACY. Null and anything outside 0..4 both give "UNKNOWN", e.g. 2 gives "LEGACY"
     * and 7 gives "UNKNOWN".
     */
    fun getHardwareLevelAsString(): String {
        return when (hardWareLevel) {
            null -> "UNKNOWN"
            0 -> "LIMITED"
            1 -> "FULL"
            2 -> "LEGACY"
            3 -> "LEVEL_3"
            4 -> "EXTERNAL"
            else -> "UNKNOWN"
        }
    }

    /**
     * Prints inherited CameraData fields first, then this class's own. Fields not listed here,
     * such as focusRect or zoomRatio, never appear in the output, so new fields must be added by
     * hand.
     */
    override fun toString(): String {
        return "Characteristics(" +
                "previewSizeList=$previewSizeList, " +
                "pictureSizeList=$pictureSizeList, " +
                "videoSizeList=$videoSizeList, " +
                "cameraID=$cameraID, " +
                "isEnabled=$isEnabled, " +
                "orientationValue=$orientationValue, " +
                "facing=$facing, " +
                "previewSize=$previewSize, " +
                "pictureSize=$pictureSize, " +
                "videoSize=$videoSize, " +
                "modelName=$modelName, " +
                "isFlashAvailable=$isFlashAvailable, " +
                "imageFormat=$imageFormat, " +
                "videoFormat=$videoFormat, " +
                "videoFps=$videoFps, " +
                "captureType=$captureType, " +
                "videoActionId=$videoActionId, " +
                "withAudio=$withAudio, " +
                "canRecordAndGrabPreviews=$canRecordAndGrabPreviews, " +
                "hardWareLevel=$hardWareLevel, " +
                "focalLength=$focalLength, " +
                "sensorSize=$sensorSize, " +
                "zoom=$zoom, " +
                "horizontalViewAngle=$horizontalViewAngle, " +
                "verticalViewAngle=$verticalViewAngle, " +
                "antiBanding=$antiBanding, " +
                "sceneMode=$sceneMode, " +
                "exposureCompensation=$exposureCompensation, " +
                "isAutoExposureLocked=$isAutoExposureLocked, " +
                "isAutoExposureLockSupported=$isAutoExposureLockSupported, " +
                "isAutoWhiteBalanceLocked=$isAutoWhiteBalanceLocked, " +
                "isAutoWhiteBalanceLockSupported=$isAutoWhiteBalanceLockSupported, " +
                "isVideoStabilized=$isVideoStabilized, " +
                "isVideoStabilizationSupported=$isVideoStabilizationSupported, " +
                "timeSource=$timeSource, " +
                "isRegionControlSupported=$isRegionControlSupported, " +
                "isMeteringAreaAFSupported=$isMeteringAreaAFSupported, " +
                "isMeteringAreaAESupported=$isMeteringAreaAESupported, " +
                "isMeteringAreaAWBSupported=$isMeteringAreaAWBSupported, " +
                "cameraOffset=$cameraOffset, " +
                "afAvailableMode=${afAvailableMode?.joinToString(prefix = "[", postfix = "]") ?: "null"}" +
                ")"
    }
}
