/*
 * Lets the user pick an image or PDF through the system chooser and hands the picked file to the
 * upload callback. execute logs an event, registers for UPLOAD_RESULT and opens the chooser. The
 * picked URI later arrives in onMsg. That path checks the extension, shrinks non-PDF images and
 * writes the bytes to a temp file before calling onUploadDone. onLeaveStepIfExecuted removes the
 * listener. Subclasses change only the logged event, through sendEvent.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.IUpload
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.utils.extractExtensionFromUri
import com.welnolin.idcheckio.sdk.utils.isExtensionForUploadValid
import com.welnolin.idcheckio.sdk.utils.reduceImageSize
import com.welnolin.idcheckio.sdk.utils.writeInTempFile
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import java.util.EnumMap
import java.util.UUID

open class StepUploadSide1(
    captureParams: CaptureParams,
    private val statesProvider: IStatesProvider,
    private val msgHandler: IMsgHandler,
    private val stepFinishedHandler: StepFinishedHandler,
    private val uploadCallback: IUpload,
    private val fragment: Fragment
) : Step(captureParams),
        IAbstractMsgSender {

    companion object {
        /**
         * Tags the chooser launch so its activity result can be told apart from other results.
         */
        private const val IMAGE_UPLOAD_REQUEST_CODE = 1364
    }

    /**
     * Size bound passed to reduceImageSize; PDFs skip it and are sent at any size.
     */
    private val maxImageLength = 4_000_000f

    private val mimeTypes = listOf("image/*", "application/pdf")

    override val requirePipes = false

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider) = statesProvider.didUserUseUpload

    /**
     * The listener is registered before the chooser opens, so an UPLOAD_RESULT raised after the
     * user picks a file reaches onMsg.
     */
    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        sendEvent()
        // Listens to UPLOAD_RESULT Msg
        msgHandler.registerListenerForMsgList(this, listOf(EnumMsg.UPLOAD_RESULT), highPriority = false)
        // Let user pick images
        createImageChooser()
    }

    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement>
        get() {
            // A fresh map is built on every read, so changes to a returned map never carry over;
            // UI is its only entry.
            return EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
                // The UI module is required
                put(EnumModule.UI, ModuleRequirement.NEEDED)
            }
        }

    override fun onLeaveStepIfExecuted() {
        msgHandler.removeListenerForMsgList(this, listOf(EnumMsg.UPLOAD_RESULT))
    }

    override fun onMsg(msg: EnumMsg, data: Any?) {
        when (msg) {
            // The safe cast turns null or any non-Uri payload into null, which ends the step with
            // FAILED_TO_RETRIEVE_IMAGE_FROM_GALLERY; other messages are ignored.
            EnumMsg.UPLOAD_RESULT -> checkAndAddImagesToResult(data as? Uri)
            else -> {}
        }
    }

    /**
     * Opens the file explorer and get image.
     */
    private fun createImageChooser() {
        val getImageIntent = Intent().apply {
            type = "*/*"
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        }
        fragment.startActivityForResult(Intent.createChooser(getImageIntent, null), IMAGE_UPLOAD_REQUEST_CODE)
    }

    /**
     * This method:
     * - checks the received URI
     * - checks the file format
     * - reduces the image size (not for pdf)
     * - writes the content to a temp file and passes it to the upload callback
     */
    private fun checkAndAddImagesToResult(dataUri: Uri?) {
        // requireContext throws if the fragment is no longer attached when the result arrives.
        val context = fragment.requireContext()

        // Check received image URI
        var byteArray: ByteArray? = null
        val uri: Uri = dataUri ?: run {
            stepFinishedHandler.onStepFinishedWithError(
                IdcheckioError.FAILED_TO_RETRIEVE_IMAGE_FROM_GALLERY,
                null,
                "FAILED_TO_RETRIEVE_IMAGE_FROM_GALLERY"
            )
            return
        }

        // Check format validity
        val extension = extractExtensionFromUri(context, uri)
        // A bad extension is not reported as an error: the step sets wrongFileFormat and finishes
        // normally.
        if (!isExtensionForUploadValid(extension)) {
            statesProvider.wrongFileFormat = true
            stepFinishedHandler.onStepFinished()
            return
        }

        // Get received image as byte array
        val receivedImageByteArray = ImageUtils.getByteArrayFromUri(context, uri)

        // If pdf, don't reduce size
        if (extension != "pdf") {
            // Compress image if byte array weight is too big
            byteArray = reduceImageSize(receivedImageByteArray, maxImageLength)
            // A null from reduceImageSize is reported with the same gallery error as a missing
            // URI.
            if (byteArray == null) {
                stepFinishedHandler.onStepFinishedWithError(
                    IdcheckioError.FAILED_TO_RETRIEVE_IMAGE_FROM_GALLERY,
                    null,
                    "FAILED_TO_RETRIEVE_IMAGE_FROM_GALLERY"
                )
                return
            }
        }

        // Writes the bytes to a temp file and sends it

        val tmpFile = writeInTempFile(
            context,
            byteArray ?: receivedImageByteArray,
            prefix = "image_${UUID.randomUUID()}",
            suffix = ".$extension"
        )

        // For a PDF byteArray stays null, so the unchanged bytes are written; otherwise the
        // reduced bytes are. The file name gets a random UUID and the extracted extension, for
        // example image_<uuid>….pdf. This path hands the file to the callback and does not call
        // onStepFinished.
        uploadCallback.onUploadDone(tmpFile)
    }

    open fun sendEvent() {
        // Records a side-1 upload; StepUploadSide2 overrides this.
        EventLogService.useScope { side1Upload(true) }
    }
}
