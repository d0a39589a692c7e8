/*
 * Builds and sends the device module's startup messages: when the inherited start runs,
 * startInModule sends the UI parameters, then the device parameters, then the capture
 * configuration, each through msgHandler under the module name "device". The capture configuration
 * is assembled from the CaptureParams stored by connect, and maps SDK beans to protobuf messages:
 * which images to output and in what format, size limits, per-side extraction, document type and
 * display options. ADJUST_CROP counts only when it equals true, and a missing MANUAL_BUTTON_TIMER
 * becomes 10.0. The connect, create, destroy and disconnect hooks do nothing, so all the work
 * happens at start; because disconnect clears isStarted, a later connect and start sends all three
 * messages again.
 */
package com.welnolin.idcheckio.sdk.module.device

import android.content.Context
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.ConfirmationType
import com.welnolin.idcheckio.sdk.bean.DocumentStepType
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.EnumParameters
import com.welnolin.idcheckio.sdk.bean.Extraction
import com.welnolin.idcheckio.sdk.bean.FaceDetection
import com.welnolin.idcheckio.sdk.bean.FileSize
import com.welnolin.idcheckio.sdk.bean.getIntegrityCheck
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.module.AbstractModule
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.TutorialId
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import com.welnolin.idcheckio.sdk.utils.getImageOutputCacheFolder
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.io.IOException
import java.util.Locale

/**
 * Device information module.
 */
internal class DeviceModule(msgHandler: IMsgHandler, private val mContext: Context) :
    AbstractModule(msgHandler) {

    /**
     * Logs once per instance, at construction, before any lifecycle call.
     */
    init {
        LoggingService.writeLog("DeviceModule", "Create Device Module", EnumLogLevel.INFO)
    }



    /**
     * Sends capture configuration parameters
     * @param captureParams CaptureParams
     */
    private fun sendCaptureConfiguration(captureParams: CaptureParams) {

        // One builder collects the requirements for every image step; protobuf merge semantics
        // combine each later merge for the same step with the fields already set, instead of
        // replacing them.
        val imageFormatRequirement = ZmqProtobuf.AllImagesOutputRequirement.newBuilder()

        // Preview requirements use RGBA and result requirements use JPEG.
        val formatPreview = ZmqProtobufResponse.eImageFormat.ImageFormat.RGBA
        val formatCostly = ZmqProtobufResponse.eImageFormat.ImageFormat.JPEG


        // Build ImageOutput Parameter
        val displayResult = captureParams.getParameterOrDefault(EnumParameters.CONFIRM_TYPE)
        // True when either side asks for a face, so side 1 DISABLED with side 2 ENABLED still
        // gives true; either cast throws if the stored parameter is not an Extraction.
        val faceExtraction = (captureParams.getParameterOrDefault(EnumParameters.SIDE_1_EXTRACTION) as Extraction).face == FaceDetection.ENABLED
                || (captureParams.getParameterOrDefault(EnumParameters.SIDE_2_EXTRACTION) as Extraction).face == FaceDetection.ENABLED

        // Preview images are only requested for confirmation types that display them
        if (displayResult == ConfirmationType.CROPPED_PICTURE) {
            // CROPPED_PICTURE asks only for a cropped preview.
            imageFormatRequirement.mergeCropped(
                ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergePreview(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatPreview).build()).build())
        }
        else if (displayResult == ConfirmationType.DATA_OR_PICTURE) {
            // DATA_OR_PICTURE asks for both face and cropped previews; any other confirmation type
            // requests no preview at all.
            imageFormatRequirement.mergeFace(
                ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergePreview(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatPreview).build()).build())
            imageFormatRequirement.mergeCropped(
                ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergePreview(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatPreview).build()).build())
        }

        // Add others image formats to send
        if (faceExtraction) {
            // Face and cropped-page JPEG results are required only when some side extracts a face.
            imageFormatRequirement.mergeFace(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatCostly).build()).build())
            imageFormatRequirement.mergeCroppedPage(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatCostly).build()).build())
        }
        // Cropped and source JPEG results are required in every configuration, whatever the
        // extraction or confirmation type.
        imageFormatRequirement.mergeCropped(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatCostly).build()).build())
        imageFormatRequirement.mergeSource(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder().setRequired(true).setFormat(formatCostly).build()).build())

        // Get cache folder
        val path = getImageOutputCacheFolder(this.mContext)
        // mkdirs returns false when the folder already exists, so its result is ignored and
        // existence is checked afterwards instead.
        path.mkdirs()

        if (!path.exists()) {
            // Thrown out of start after the UI and device messages were sent and after isStarted
            // was set, so the module stays marked as started without a configuration having gone
            // out.
            throw IOException("Unable to create images output directory !")
        }


        // Set output folder
        imageFormatRequirement.outputFolder = path.absolutePath

        // Skipped when the extra parameter gives null. Megabytes become bytes by multiplying by
        // 1048576, so 1.5 gives 1572864 and toInt drops any fraction. The merges below add the
        // limit to each step's result while keeping the required flag and format set above; for
        // face and cropped page, which are unset when no face is extracted, the result then holds
        // only the limit.
        captureParams.getExtraParameterOrDefault(EnumExtraParameters.MAX_PICTURE_FILESIZE)?.let {
            // Megabytes to bytes
            val maxPictureFilesize = ((it as FileSize).floatSize * 1048576).toInt()
            imageFormatRequirement.mergeFace(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder()
                    .setMaxPictureFilesize(maxPictureFilesize)
                    .build()).build())

            imageFormatRequirement.mergeCropped(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder()
                    .setMaxPictureFilesize(maxPictureFilesize)
                    .build()).build())

            imageFormatRequirement.mergeCroppedPage(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder()
                    .setMaxPictureFilesize(maxPictureFilesize)
                    .build()).build())

            imageFormatRequirement.mergeSource(ZmqProtobuf.ImageStepFormatRequirement.newBuilder().mergeResult(ZmqProtobuf.ImageFormatRequirement.newBuilder()
                    .setMaxPictureFilesize(maxPictureFilesize)
                    .build()).build())
        }



        // Build Extraction parameter
        val extractionSide1 = captureParams.getParameterOrDefault(EnumParameters.SIDE_1_EXTRACTION) as Extraction
        val extractionSide2 = captureParams.getParameterOrDefault(EnumParameters.SIDE_2_EXTRACTION) as Extraction

        // Codeline and face are mapped by enum name, so the protobuf enums must declare constants
        // with the same names, or valueOf throws IllegalArgumentException.
        val extraction1 = ZmqProtobuf.Extraction.newBuilder()
                .setCodeline(ZmqProtobuf.Extraction.DataRequirement.valueOf(extractionSide1.codeline.name))
                .setFace(ZmqProtobuf.eActivable.Activable.valueOf(extractionSide1.face.name))
                .build()

        val extraction2 = ZmqProtobuf.Extraction.newBuilder()
                .setCodeline(ZmqProtobuf.Extraction.DataRequirement.valueOf(extractionSide2.codeline.name))
                .setFace(ZmqProtobuf.eActivable.Activable.valueOf(extractionSide2.face.name))
                .build()

        // Map the document type to its protobuf counterpart
        val documentType = captureParams.getDocumentTypeOrDocumentStepType()

        // BANK_CHECK and the VIDEOIDSCAN step get explicit protobuf values; every other case is
        // mapped by the name of captureParams.documentType, not by the value read just above.
        val documentTypeMessage =
            if (documentType == DocumentType.BANK_CHECK) ZmqProtobuf.eDocumentType.DocumentType.CHECK
            else if (documentType == DocumentStepType.VIDEOIDSCAN) ZmqProtobuf.eDocumentType.DocumentType.VIDEOIDSCAN
            else ZmqProtobuf.eDocumentType.DocumentType.valueOf(captureParams.documentType.name)

        // DPI optimization is always on with document liveness, else taken from the extra parameters
        val dpiOptimization = captureParams.getIntegrityCheck().docLiveness ||
                            ( captureParams.getExtraParameterOrDefault(EnumExtraParameters.OPTIMIZED_DOCUMENT_ORIENTATION) as Boolean )

        // Build configuration parameters

        val configuration = ZmqProtobuf.Configuration
                .newBuilder()
                .setImageOutput(imageFormatRequirement)
                .setDocumentOrientationBestDPI(dpiOptimization)
                .setUseHD(captureParams.getParameterOrDefault(EnumParameters.USE_HD) as Boolean)
                .setDocumentType(documentTypeMessage)
                .setDisplayResult(ZmqProtobuf.eDisplayResult.DisplayResult.valueOf((captureParams.getParameterOrDefault(EnumParameters.CONFIRM_TYPE) as ConfirmationType).name))
                .setSide1Extraction(extraction1)
                .setSide2Extraction(extraction2)
                .setAdjustCrop(captureParams.getExtraParameterOrDefault(EnumExtraParameters.ADJUST_CROP) == true)
                .setManualButtonTimer((captureParams.getExtraParameterOrDefault(EnumExtraParameters.MANUAL_BUTTON_TIMER))?.toString()?.toDouble() ?: 10.0)
                .setJsonifyResults(false)
                .setExtraParameters(ZmqProtobuf.ExtraParameters.newBuilder().build())
                .build()


        // Send configuration
        msgHandler.sendMessage(this.toString(), configuration)
    }

    /**
     * Send device information
     */
    private fun sendDeviceInformation() {
        // Build device parameters
        val deviceResponse = DeviceUtils.getDeviceParameters(this.mContext)
        // Send message
        msgHandler.sendMessage(this.toString(), deviceResponse.build())
    }

    /**
     * Send UI information
     */
    private fun sendUiParameters() {
        // The language is the default locale's toString form, such as "en_US".
        val uiParameters = ZmqProtobuf.UIParameters.newBuilder()
                .setLanguage(Locale.getDefault().toString())

        // Every TutorialId constant is advertised by its code, in declaration order.
        TutorialId.values().forEach {
            uiParameters.addSupportedTutorials(it.code)
        }

        // The message is keyed by toString, which gives the seqModule of DEVICE, "device".
        msgHandler.sendMessage(this.toString(), uiParameters.build())
    }

    /**
     * No module work is needed here; connect has already stored captureParams if a non-null value
     * was passed.
     */
    override fun connectInModule() {
        // Nothing to do
    }

    override fun createInModule() {
        // Nothing to do
    }

    /**
     * Nothing to release, since createInModule allocates nothing.
     */
    override fun destroyInModule() {
        // Nothing to do
    }

    override fun disconnectInModule() {
        // Nothing to do
    }

    /**
     * Messages go out in a fixed order: UI parameters, device information, then the capture
     * configuration. captureParams is lateinit, so starting before any connect with non-null
     * params throws UninitializedPropertyAccessException only after the first two messages were
     * sent.
     */
    override fun startInModule() {
        sendUiParameters()
        sendDeviceInformation()
        sendCaptureConfiguration(captureParams)
    }
    
    /**
     * Drives toString, and so the name every message from this module is sent under.
     */
    override fun getCurrentModule(): EnumModule {
        return EnumModule.DEVICE
    }
}
