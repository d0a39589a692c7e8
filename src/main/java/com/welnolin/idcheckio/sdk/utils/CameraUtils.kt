/*
 * Builds one Characteristics record per camera that the Camera2 CameraManager reports.
 * getAllCameraInfos walks the camera id list and reads each camera's static metadata. It copies
 * sizes, orientation, facing, flash, lock and stabilization flags, and uses the private helpers to
 * derive view angles, a centered focus rectangle and a region-control flag. A failure on any
 * camera ends the scan and returns the records gathered so far.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.MediaRecorder
import android.os.Build
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.DEBUG
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.ERROR
import com.welnolin.idcheckio.sdk.interfaces.camera.Facing
import com.welnolin.idcheckio.sdk.service.log.LoggingService.writeLog
import kotlin.math.atan
import kotlin.math.roundToInt

internal object CameraUtils {

    const val TAG = "CameraUtils"

    /**
     * Returns a centered rectangle half the sensor's width and height. Only width and height are
     * used, so the rectangle is placed relative to (0,0). For a 4000x3000 array the crop is
     * 2000x1500 with left 1000 and top 750, giving Rect(1000, 750, 3000, 2250).
     */
    private fun calculateSensorAreaRect(sensorRect: Rect): Rect {
        val cropW = sensorRect.width() / 2f
        val cropH = sensorRect.height() / 2f
        val cropLeft = (sensorRect.width() - cropW) / 2f
        val cropTop = (sensorRect.height() - cropH) / 2f

        val scaledCropDst = RectF(cropLeft, cropTop, cropLeft + cropW, cropTop + cropH)
        return Rect(
            scaledCropDst.left.roundToInt(),
            scaledCropDst.top.roundToInt(),
            scaledCropDst.right.roundToInt(),
            scaledCropDst.bottom.roundToInt()
        )
    }

    private fun getCameraCharacteristics(cameraManager: CameraManager, deviceId: String): CameraCharacteristics =
        cameraManager.getCameraCharacteristics(deviceId)

    private fun getHorizontalViewAngle(info: CameraCharacteristics) = getViewAngle(info, false)

    private fun getVerticalViewAngle(info: CameraCharacteristics) = getViewAngle(info, true)

    /**
     * Computes the field of view in radians as 2*atan(sensor side / (2*focal length)), using the
     * first listed focal length. For a sensor 6.4 mm wide and a 4.0 mm lens, t1 = 0.8 and atan(t1)
     * = 0.675, so the angle is about 1.35 rad, or 77 degrees. Missing size or focal data yields
     * 1.1 rad, about 63 degrees, instead.
     */
    private fun getViewAngle(info: CameraCharacteristics, isVertical: Boolean): Double {
        val physicalSizes = info.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        val focalLengths = info.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)

        if (physicalSizes == null || focalLengths == null || focalLengths.isEmpty()) {
            return 1.1
        }

        val t1 = (if (isVertical) physicalSizes.height else physicalSizes.width) / (2f * focalLengths.first())
        return (2f * atan(t1)).toDouble()
    }

    /**
     * True only when the hardware level is not LEGACY, CONTROL_MAX_REGIONS_AE is present and
     * positive, and the active array size is known. For example, a FULL device with one AE region
     * but no active array size gives false.
     */
    private fun isRegionControlSupported(characteristics: CameraCharacteristics): Boolean {
        // A null hardware level is not in this array, so it passes this check.
        val supportsHwLevelTooLow = arrayOf(
            CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        ).contains(characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL))
        if (supportsHwLevelTooLow) {
            writeLog(
                TAG,
                "isRegionControlSupported: hardwareLevel too low (${characteristics[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL]})",
                DEBUG
            )
            return false
        }

        // Granular information checks
        val regionControlSupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)?.let { mrAe ->
            (mrAe > 0).also { writeLog(TAG, "isRegionControlSupported: $it -> CONTROL_MAX_REGIONS_AE=$mrAe ", DEBUG) }
            when (mrAe) {
                0 -> false
                else -> {
                    if (characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) != null) {
                        true
                    } else {
                        writeLog(TAG, "isRegionControlSupported: no data on SENSOR_INFO_ACTIVE_ARRAY_SIZE", DEBUG)
                        false
                    }
                }
            }
        } ?: false
        return regionControlSupported
    }

    /**
     * Any exception on one camera returns the list collected so far rather than skipping that
     * camera. This includes a null hit by the !! reads or a non-numeric id in toInt.
     */
    fun getAllCameraInfos(context: Context): MutableList<Characteristics> {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        writeLog(TAG, "getAllCameraInfos()", DEBUG)
        val cameraList = mutableListOf<Characteristics>()
        try {
            val cameraIdList = cameraManager.cameraIdList
            for (i in cameraIdList) {
                try {
                    val characteristics = getCameraCharacteristics(cameraManager, i)
                    val s = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    val hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                    // A null hardware level counts as capable; only LEGACY gives false.
                    val canRecordAndGrabPreviews = hardwareLevel == null ||
                        hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                    val cameraInfos = Characteristics().apply {
                        cameraID = i.toInt()
                        // s is asserted non-null here, and the next two size lists reuse it
                        // through a smart cast.
                        previewSizeList = SizeUtils.convertToAXTSize(s!!.getOutputSizes(SurfaceTexture::class.java))
                        pictureSizeList = SizeUtils.convertToAXTSize(s.getOutputSizes(ImageFormat.YUV_420_888))
                        videoSizeList = SizeUtils.convertToAXTSize(s.getOutputSizes(MediaRecorder::class.java))
                        orientationValue = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                        // Any facing other than FRONT, including EXTERNAL or null, is recorded as
                        // BACK.
                        facing = when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                            CameraCharacteristics.LENS_FACING_FRONT -> Facing.FRONT
                            else -> Facing.BACK
                        }
                        isFlashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                        modelName = DeviceUtils.modelName
                        imageFormat = "NV21"
                        videoFormat = "MPEG_4"
                        this.hardWareLevel = hardwareLevel
                        this.canRecordAndGrabPreviews = canRecordAndGrabPreviews
                        // The helpers return radians, converted to degrees here, so the 1.1 rad
                        // fallback becomes about 63.0.
                        horizontalViewAngle = Math.toDegrees(getHorizontalViewAngle(characteristics))
                        verticalViewAngle = Math.toDegrees(getVerticalViewAngle(characteristics))
                        focalLength = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.firstOrNull()
                        // A missing physical size produces the text "null x null".
                        sensorSize = "${characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)?.width} x ${characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)?.height}"
                        // A null array gives the string "null", since toString is called on a
                        // nullable list.
                        antiBanding = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)?.toList()
                                .toString()
                        sceneMode = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES)?.toList()
                                .toString()

                        isAutoExposureLockSupported = characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE)
                        isAutoWhiteBalanceLockSupported = characteristics.get(CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE)
                        sensorPreCorrectionInfoActiveArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PRE_CORRECTION_ACTIVE_ARRAY_SIZE)
                        afAvailableMode = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)?.toTypedArray()
                        // Any non-empty optical stabilization mode list counts as supported.
                        isVideoStabilizationSupported =
                            characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
                                .let { opticalModes -> opticalModes != null && opticalModes.isNotEmpty() }

                        // A missing timestamp source becomes -1 and so reports UNKNOWN.
                        timeSource = "REALTIME".takeIf {
                            (characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE) ?: -1) == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME
                        } ?: "UNKNOWN"

                        // A null max-regions value counts as zero, so the flag is false.
                        this.isMeteringAreaAFSupported = (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) ?: 0) > 0
                        this.isMeteringAreaAESupported = (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) ?: 0) > 0
                        this.isMeteringAreaAWBSupported = (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) ?: 0) > 0

                        isRegionControlSupported = isRegionControlSupported(characteristics)
                        // Unlike the next line, this read asserts the active array size, so a
                        // camera without it throws and ends the scan.
                        focusRect = calculateSensorAreaRect(characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]!!)
                        sensorInfoActiveArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                        // DISTORTION_CORRECTION_AVAILABLE_MODES exists from API 28. The version
                        // check and the NoSuchFieldError catch leave distortionMode unset where
                        // the field is absent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            try {
                                distortionMode = characteristics.get(CameraCharacteristics.DISTORTION_CORRECTION_AVAILABLE_MODES)?.toTypedArray()
                            } catch (ignored: NoSuchFieldError) {
                            }
                        }
                    }
                    writeLog(TAG, "getAllCameraInfos() >  characteristics : $cameraInfos", DEBUG)
                    cameraList.add(cameraInfos)
                } catch (ignored: CameraAccessException) {
                    writeLog(TAG, "Failed to access cameraCharacteristics.", ERROR, ignored)
                    // Returning here keeps the cameras already added but drops this one and every
                    // later id.
                    return cameraList
                } catch (e: RuntimeException) {
                    writeLog(TAG, "Camera released during process...", ERROR, e)
                    return cameraList
                }
            }
        } catch (ignored: CameraAccessException) {
            writeLog(TAG, "Failed to access cameraCharacteristics.", ERROR, ignored)
        } catch (e: RuntimeException) {
            writeLog(TAG, "Camera released during process...", ERROR, e)
        }
        return cameraList
    }
}
