/*
 * Converts between the SDK's camera and result types and protobuf messages. Camera characteristics
 * go out as a CameraParameters message with one Camera per entry, and a camera request or video
 * start message is written back into the matching Characteristics object. Final processing results
 * come in with one ImageResult appended per processing result, each with source, face and cropped
 * image paths, while the document fields are rebuilt from enum-keyed protobuf fields. Images are
 * handed on as file paths: a non-blank path is reused, otherwise JPEG or RGBA data is written to a
 * temp file and that path is kept.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.interfaces.ImageStatus
import com.welnolin.idcheckio.sdk.interfaces.result.Document
import com.welnolin.idcheckio.sdk.interfaces.result.DocumentStatus
import com.welnolin.idcheckio.sdk.interfaces.result.FieldData
import com.welnolin.idcheckio.sdk.interfaces.result.IField
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.extension.brightness
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.KeyValue
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.UIMessage
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse.eImageFormat.ImageFormat
import com.google.protobuf.ByteString
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object ProtobufUtils {

    /**
     * Maps each field of [document] whose key is a constant of [E] to its text value.
     * Keys that are not constants of [E] are logged and skipped.
     */
    private inline fun <reified E : Enum<E>> createAbstractDocument(
        document: ZmqProtobufResponse.OutputDocument?
    ): MutableMap<IField, FieldData> {
        // Keys are enum constants cast to IField, so E must implement IField or the cast at the
        // put throws ClassCastException.
        val map = HashMap<IField, FieldData>()
        // The document must not be null here, since the !! throws on a null field list.
        for (field in document?.fieldV2List!!) {
            // The key is matched to a constant name before enumValueOf is called, because
            // enumValueOf throws on an unknown name. If the same key appears twice, the later
            // field overwrites the earlier one in the map.
            if (enumValues<E>().any { it.name == field.key }) {
                map[enumValueOf<E>(field.key) as IField] = FieldData(field.value.textValue)
            } else {
                LoggingService.writeLog(
                    javaClass.name,
                    "createAbstractDocument : Invalid enum - {${field.key};${field.value.textValue}}",
                    EnumLogLevel.DEBUG
                )
            }
        }
        return map
    }

    private fun extractImages(
        context: Context,
        processingResult: ZmqProtobufResponse.ProcessingResult,
        captureParams: CaptureParams?,
        imageResultToFill: ImageResult
    ) {
        //Processing Source
        processingResult.source.run {
            // The source image is always processed, whatever the capture parameters are.
            imageResultToFill.source = processImageFileToJpg(
                context = context,
                path = path,
                imageData = data,
                imageWidth = width,
                imageHeight = height,
                imageFormat = format
            )
        }

        //Processing faceImage
        processingResult.extractResult?.document?.faceImage.run {
            // When the extract result gives no face image, every argument is null and
            // processImageFileToJpg returns an empty string for face.
            imageResultToFill.face = processImageFileToJpg(
                context = context,
                path = this?.path,
                imageData = this?.data,
                imageWidth = this?.width,
                imageHeight = this?.height,
                imageFormat = this?.format
            )
        }

        //Processing CroppedImage
        processingResult.cropResult.image.run image@{
            // The crop result image is used directly only when ADJUST_CROP is set to true and it
            // carries a path. In every other case the lighting set of the first page is tried
            // first.
            if (captureParams?.getExtraParameterOrDefault(EnumExtraParameters.ADJUST_CROP) == true &&
                    path.isNotEmpty()) {
                // The image path and data are read from the crop result image, while its width,
                // height and format come through the image@ label, because inside this run block
                // "this" is the Pair.
                getImageData(this).run {
                    imageResultToFill.cropped = processImageFileToJpg(
                            context = context,
                            path = first,
                            imageData = second,
                            imageWidth = this@image.width,
                            imageHeight = this@image.height,
                            imageFormat = this@image.format
                    )
                }
            } else {
                // An empty page list gives a null lighting set, so all arguments are null and
                // cropped becomes an empty string, which triggers the fallback below.
                processingResult.extractResult?.document
                        ?.pageList?.firstOrNull()
                        ?.lightingSet.run {
                            imageResultToFill.cropped = processImageFileToJpg(
                                    context = context,
                                    path = this?.path,
                                    imageData = this?.data,
                                    imageWidth = this?.width,
                                    imageHeight = this?.height,
                                    imageFormat = this?.format
                            )
                        }
                //Fall back to the image of the crop result when the lighting set gives no image
                if (imageResultToFill.cropped.isEmpty()) {
                    getImageData(this).run {
                        imageResultToFill.cropped = processImageFileToJpg(
                                context = context,
                                path = first,
                                imageData = second,
                                imageWidth = this@image.width,
                                imageHeight = this@image.height,
                                imageFormat = this@image.format
                        )
                    }
                }
            }
        }
    }


    //region CAMERA PARAMs
    private fun getOrientation(): ZmqProtobuf.eOrientation.Orientation {
        return ZmqProtobuf.eOrientation.Orientation.LANDSCAPE //Force landscape orientation
    }

    fun characteristicsToCameraParameters(
        characteristics: List<Characteristics>,
        context: Context
    ): ZmqProtobuf.CameraParameters {
        // The same correction value is sent for every camera in the list.
        val zoomFactorCorrection: Double = 0.75
        return ZmqProtobuf.CameraParameters.newBuilder().also {
            for (characteristic in characteristics) {
                it.addCameras(
                    ZmqProtobuf.Camera.newBuilder().also { cameraBuilder ->
                        cameraBuilder.modelName = characteristic.modelName
                        // The camera ID is sent as its decimal string;
                        // getCharacteristicFromCameraRequest parses it back with toInt to find the
                        // camera.
                        cameraBuilder.id = characteristic.cameraID.toString()
                        cameraBuilder.flash = characteristic.isFlashAvailable
                        cameraBuilder.orientation = getOrientation()
                        // Only 0, 90, 180 and 270 set a rotation; any other value leaves the
                        // builder's default rotation.
                        when (characteristic.orientationValue) {
                            0 -> cameraBuilder.rotation = ZmqProtobuf.eRotation.Rotation.ROTATION_0
                            90 -> cameraBuilder.rotation = ZmqProtobuf.eRotation.Rotation.ROTATION_90
                            180 -> cameraBuilder.rotation = ZmqProtobuf.eRotation.Rotation.ROTATION_180
                            270 -> cameraBuilder.rotation = ZmqProtobuf.eRotation.Rotation.ROTATION_270
                        }
                        // The facing value's text must equal a Tag constant name, or the enum
                        // valueOf throws IllegalArgumentException.
                        cameraBuilder.addTags(ZmqProtobuf.Camera.Tag.valueOf(characteristic.facing.toString()))
                        // All three size lists, and the image and video format names below, must
                        // be non-null, or the !! throws; the format names must match enum constant
                        // names.
                        cameraBuilder.addAllPictureSizeList(SizeUtils.convertToProtobufSize(characteristic.pictureSizeList!!))
                        cameraBuilder.addAllPreviewSizeList(SizeUtils.convertToProtobufSize(characteristic.previewSizeList!!))
                        cameraBuilder.addAllVideoSizeList(SizeUtils.convertToProtobufSize(characteristic.videoSizeList!!))
                        cameraBuilder.imageFormat = ImageFormat.valueOf(characteristic.imageFormat!!)
                        cameraBuilder.videoFormat = ZmqProtobuf.eVideoFormat.VideoFormat.valueOf(characteristic.videoFormat!!)
                        cameraBuilder.canRecordAndGrabPreviews = characteristic.canRecordAndGrabPreviews
                        cameraBuilder.zoomFactorCorrection = zoomFactorCorrection

                        //Add brightness level to Camera characteristics
                        val brightness : Double = context.brightness / 255.0

                        // Each extra characteristic is sent as a key and value pair, with the
                        // value taken from its toString text, for example "true" for a Boolean.
                        val miscParams: MutableList<ZmqProtobuf.KeyValue> = ArrayList()
                        characteristic.hardWareLevel.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("hardWareLevel").setValue(this.toString()).build()) }
                        characteristic.zoom.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("zoom").setValue(this.toString()).build()) }
                        characteristic.verticalViewAngle.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("verticalViewAngle").setValue(this.toString()).build()) }
                        characteristic.horizontalViewAngle.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("horizontalViewAngle").setValue(this.toString()).build()) }
                        characteristic.focalLength.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("focalLength").setValue(this.toString()).build()) }
                        characteristic.antiBanding.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("antiBanding").setValue(this.toString()).build()) }
                        characteristic.sceneMode.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("sceneMode").setValue(this.toString()).build()) }
                        characteristic.exposureCompensation.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("exposureCompensation").setValue(this.toString()).build()) }
                        characteristic.isAutoExposureLocked.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("isAutoExposureLocked").setValue(this.toString()).build()) }
                        characteristic.isAutoExposureLockSupported.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("isAutoExposureLockSupported").setValue(this.toString()).build()) }
                        characteristic.isAutoWhiteBalanceLocked.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("isAutoWhiteBalanceLocked").setValue(this.toString()).build()) }
                        characteristic.isAutoWhiteBalanceLockSupported.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("isAutoWhiteBalanceLockSupported").setValue(this.toString()).build()) }
                        characteristic.isVideoStabilized.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("isVideoStabilized").setValue(this.toString()).build()) }
                        characteristic.isVideoStabilizationSupported.apply { miscParams.add(
                            KeyValue.newBuilder().setKey("isVideoStabilizationSupported").setValue(this.toString()).build()) }
                        // Brightness is the last entry, after all the characteristic values.
                        miscParams.add(KeyValue.newBuilder().setKey("brightness").setValue(brightness.toString()).build())
                        cameraBuilder.addAllMiscParams(miscParams)

                    }.build()
                )
            }
        }.build()
    }

    fun getCharacteristicFromCameraRequest(
        cameraRequest: ZmqProtobuf.CameraRequest,
        cameras: List<Characteristics>
    ): Characteristics? {
        // The first camera whose ID matches is updated in place and returned, so the caller's list
        // now holds the requested sizes, offset and zoom. If no camera matches, nothing changes
        // and null is returned.
        for (characteristics in cameras) {
            // The request ID must be a numeric string, or toInt throws NumberFormatException.
            if (characteristics.cameraID == cameraRequest.id.toInt()) {
                characteristics.pictureSize = SizeUtils.convertToAXTSize(cameraRequest.pictureSize)
                characteristics.previewSize = SizeUtils.convertToAXTSize(cameraRequest.previewSize)
                characteristics.cameraOffset =
                    Point(
                        cameraRequest.previewOffset.x,
                        cameraRequest.previewOffset.y
                    )
                characteristics.zoomRatio = cameraRequest.zoomFactor
                return characteristics
            }
        }
        return null
    }

    fun getCharacteristicFromVideoRequest(
        startAV: ZmqProtobuf.StartAudioVideoCapture,
        charac: Characteristics
    ) {
        // The frame rate is rounded to the nearest whole value, so 29.97 gives 30.
        charac.videoFps = Math.round(startAV.fps)
        // The video size copies the preview size, so it reflects the request only if
        // getCharacteristicFromCameraRequest has already set previewSize on this object.
        charac.videoSize = charac.previewSize
    }

    //endregion


    //region PROCESSING PARAMs

    /**
     * Adds the images of [processingResult] to the images of [result], with a status depending on [kind],
     * then sets the document of [result] depending on the document type.
     */
    private fun parseProcessingResults(
        context: Context,
        processingResult: ZmqProtobufResponse.ProcessingResult,
        result: IdcheckioResult,
        captureParams: CaptureParams?,
        kind: UIMessage.Kind = UIMessage.Kind.IMAGE_OK
    ) {

        // Each processing result appends exactly one ImageResult to the shared list, in the order
        // the results are parsed.
        val imagesList = result.images
        val imageResult = ImageResult()
        extractImages(context, processingResult, captureParams, imageResult)
        // parseResults passes no kind, so the images it adds take the IMAGE_OK default and get
        // QUALITY_OK. The listed kinds map to specific error statuses.
        imageResult.imageStatus = when (kind){
            UIMessage.Kind.OCR_SUCCEEDED_WITHOUT_MRZ_THIS_SIDE,
            UIMessage.Kind.OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT,
            UIMessage.Kind.OCR_FAILED -> ImageStatus.NO_MRZ_FOUND
            UIMessage.Kind.OCR_CHECKSUM_KO -> ImageStatus.INVALID_MRZ
            UIMessage.Kind.OCR_BAD_DOCTYPE -> ImageStatus.UNEXPECTED_DOCUMENT_TYPE
            UIMessage.Kind.IMAGE_BLUR -> ImageStatus.QUALITY_ERROR_BLUR
            UIMessage.Kind.IMAGE_GLARE -> ImageStatus.QUALITY_ERROR_GLARE
            UIMessage.Kind.IMAGE_NOT_VERIFIED -> ImageStatus.QUALITY_NOT_VERIFIED
            else -> ImageStatus.QUALITY_OK
        }
        imagesList.add(imageResult)

        // Document types other than those listed leave result.document unchanged. With several
        // processing results, the last one that has one of these types decides the document.
        when (processingResult.extractResult.document.classInfo.type) {
            ZmqProtobufResponse.ClassInfo.DocumentType.IDENTITY,
            ZmqProtobufResponse.ClassInfo.DocumentType.DRIVING_LICENSE,
            ZmqProtobufResponse.ClassInfo.DocumentType.PASSPORT,
            ZmqProtobufResponse.ClassInfo.DocumentType.VISA,
            ZmqProtobufResponse.ClassInfo.DocumentType.RESIDENT_CARD -> {
                val document = Document.IdentityDocument()
                // The field map is filled before docType is put, so the class info doc type
                // replaces any docType field that came from the document fields.
                document.fields =  createAbstractDocument<Document.IdentityDocument.Field>(processingResult.extractResult.document)
                    //Add the document type to the fields
                    document.fields.put(Document.IdentityDocument.Field.docType,
                        FieldData(processingResult.extractResult.document.classInfo.docType))


                // A validity other than VALID or INVALID leaves the status at the new document's
                // default.
                when (processingResult.extractResult.document.validity) {
                    ZmqProtobufResponse.Document.Validity.VALID -> document.status = DocumentStatus.VALID
                    ZmqProtobufResponse.Document.Validity.INVALID -> document.status = DocumentStatus.INVALID
                    else -> { }
                }
                result.document = document
            }

            ZmqProtobufResponse.ClassInfo.DocumentType.VEHICLE_REGISTRATION -> {
                val document = Document.VehicleRegistrationDocument()
                // This follows the same steps as the identity branch, using the vehicle
                // registration field enum.
                document.fields = createAbstractDocument<Document.VehicleRegistrationDocument.Field>(processingResult.extractResult.document)
                    //Add the document type to the fields
                    document.fields.put(Document.VehicleRegistrationDocument.Field.docType,
                        FieldData(processingResult.extractResult.document.classInfo.docType))

                when (processingResult.extractResult.document.validity) {
                    ZmqProtobufResponse.Document.Validity.VALID -> document.status = DocumentStatus.VALID
                    ZmqProtobufResponse.Document.Validity.INVALID -> document.status = DocumentStatus.INVALID
                    else -> { }
                }
                result.document = document
            }
            else -> { }
        }

    }

    /**
     * Returns [path] if it is not blank. Otherwise [imageData] is written in a new temp file with jpg format,
     * converted from RGBA if needed. Returns an empty string when no usable image data is given.
     */
    private fun processImageFileToJpg (
            context: Context,
            path : String?,
            imageData: ByteString?,
            imageWidth: Int?,
            imageHeight: Int?,
            imageFormat: ZmqProtobufResponse.eImageFormat.ImageFormat?
    ): String {
        when {
            // A non-blank path always wins, even when image data is also present.
            path != null && !path.isBlank() -> return path
            // Data is converted only when it is non-empty, both sizes are positive and a format is
            // given; otherwise the method falls through to the empty string.
            imageData != null && !imageData.isEmpty &&
                    imageWidth != null && imageWidth > 0 &&
                    imageHeight != null && imageHeight > 0 &&
                    imageFormat != null -> {
                val imageDataByte = imageData.toByteArray()
                when (imageFormat) {
                    // JPEG bytes are written as they are, without decoding.
                    ImageFormat.JPEG -> return writeInTempFile(context, imageDataByte)
                    ImageFormat.RGBA -> {
                        // The RGBA bytes are copied straight into an ARGB_8888 bitmap, which needs
                        // at least width times height times 4 bytes, so 100 by 50 needs 20000.
                        // Android's copyPixelsFromBuffer throws when the buffer is smaller.
                        val bitmap =
                            Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
                                .apply { copyPixelsFromBuffer(ByteBuffer.wrap(imageDataByte)) }
                        val imageDataInByteArrayOutputStream = ByteArrayOutputStream().use {
                            // The bitmap is compressed at quality 100, and it is recycled only
                            // after its JPEG bytes have been taken from the stream.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                            it.toByteArray().also { bitmap.recycle() }
                        }
                        return writeInTempFile(context, imageDataInByteArrayOutputStream)
                    }
                    else -> {
                        // Image data in any format other than JPEG or RGBA throws, while a
                        // non-blank path in such a format is still returned above.
                        throw IllegalArgumentException("Image format should be JPG or RGBA!")
                    }
                }
            }
        }
        // Callers check for this empty string, as extractImages does, to tell that no image was
        // produced.
        return ""
    }

    private fun getImageData(image: ZmqProtobufResponse.Image): Pair<String, ByteString> {
        // Both path and data are read from the same image, so processImageFileToJpg can prefer the
        // path and fall back to the data.
        return image.path to image.data
    }

    /**
     * Final result of capture
     */
    fun parseResults(
        context: Context,
        processingResults: ZmqProtobufResponse.FinalProcessingResults,
        captureParams: CaptureParams?
    ): IdcheckioResult {
        // One result object gathers the images and document of every processing result, in list
        // order; an empty list gives a result with no images added.
        val result = IdcheckioResult()
        for (processingResult in processingResults.resultsList) {
            parseProcessingResults(context, processingResult, result, captureParams)
        }
        return result
    }
    //endregion
}
