/*
 * Sends the latest capture's images to the document repository to create an online document, then
 * copies the response into the shared IStatesProvider for later steps. execute reads the latest
 * result, turns each image into a base64 entry tagged by its position, builds a DocumentRequest,
 * and runs the repository call on the IO dispatcher inside the given scope. On a parsed response
 * it writes the document uid, statuses, side data and security check errors, logs events, and then
 * signals the step finished. acceptPrerequisiteInSteps admits the step only while no document uid
 * exists. onLeaveStepIfExecuted later raises the face side stored by execute.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import android.content.Context
import com.welnolin.idcheckio.gateway.model.request.document.DocumentInputDataCISApi
import com.welnolin.idcheckio.gateway.model.request.document.DocumentRequest
import com.welnolin.idcheckio.gateway.model.request.document.Image
import com.welnolin.idcheckio.gateway.model.request.document.InputInfoDataCISApi
import com.welnolin.idcheckio.gateway.model.response.EmrtdStatus
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Side
import com.welnolin.idcheckio.sdk.bean.getCisTypeFrom
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.toLivenessStatus
import com.welnolin.idcheckio.sdk.bean.isFaceOnThisSide
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.mustUseAddAttachment
import com.welnolin.idcheckio.sdk.manager.steps.impl.securityCheck.ManageSecurityCheck
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder
import com.welnolin.idcheckio.sdk.utils.IFileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap

class StepCreateDocument(
    captureParams: CaptureParams,
    val documentRepository: DocumentRepository,
    val statesProvider: IStatesProvider,
    private val context: Context,
    private val stepFinishedHandler: StepFinishedHandler,
    private val fileReader: IFileReader,
    private val deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder,
    private val msgHandler: IMsgHandler
) : Step(captureParams) {

    /**
     * Only the UI module is marked NEEDED; no other module has an entry.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> =
        EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
            set(EnumModule.UI, ModuleRequirement.NEEDED)
        }

    override val requirePipes: Boolean = false

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // A missing result throws here, before any image is read or any request is sent.
        val latestIdcheckioResult =
            statesProvider.latestIdcheckioResult ?: throw IllegalArgumentException("The IdcheckioResult is null, which is abnormal.")
        val onlineContext = statesProvider.onlineContext
        val images = buildImages(latestIdcheckioResult.images)

        // An empty list means either no images were captured or one had a blank source; the step
        // finishes without a request, so the document uid stays null.
        if (images.isEmpty()) {
            stepFinishedHandler.onStepFinished()
            return
        }

        val deviceCapabilities = deviceCapabilitiesBuilder.buildDeviceCapabilities(captureParams)

        // Throws when the capture params give no CIS type, so a request is never sent without one.
        val cisType = getCisTypeFrom(captureParams) ?: throw IllegalArgumentException("The CIS type in document type is null.")

        val documentRequest =
            DocumentRequest(cisType, images, statesProvider.biometricConsent, deviceCapabilities, onlineContext.folderUid, getInputData(captureParams, onlineContext), onlineContext.ipsSession, onlineContext.onboardingType, statesProvider.didUserUseUpload)

        // The repository call runs on Dispatchers.IO. The states are updated and the step is
        // finished here only when parseOnlineResult returns a non-null response.
        coroutineScopeProvider.executeSuspended {
            parseOnlineResult(
                stepFinishedHandler,
                withContext(Dispatchers.IO) { documentRepository.createDocument(statesProvider.realm, null, documentRequest) }
            )?.let { documentResponse ->
                    documentResponse.documentUid?.let { onlineContext.documentUid = it }
                    statesProvider.emrtdStatus = documentResponse.emrtdStatus
                    statesProvider.imageParts = documentResponse.imageParts
                    statesProvider.videoScanStatus = documentResponse.videoScanStatus
                    statesProvider.bioLivenessStatus = documentResponse.livenessReadiness?.toLivenessStatus()
                    statesProvider.isIpsDocumentEligible = documentResponse.ipsEligibility
                    statesProvider.secondSideCis = documentResponse.otherSideNeeded
                    statesProvider.subType = documentResponse.subType
                    statesProvider.docExpired = documentResponse.docExpired
                    statesProvider.modelRejected = documentResponse.modelRejected
                    statesProvider.sideStatus = documentResponse.sideStatus
                    statesProvider.qualityStatus = documentResponse.qualityStatus
                    // SECOND is chosen only when isFaceOnThisSide is explicitly false; a null
                    // livenessReadiness or a true value both give FIRST.
                    statesProvider.faceSide = if (documentResponse.livenessReadiness?.isFaceOnThisSide == false) Side.SECOND else Side.FIRST
                    // Errors from this response are recorded under side index 0, the first side.
                    ManageSecurityCheck().addSecurityChecks(
                        statesProvider.sideIndexToSecurityCheckErrors,
                        0,
                        documentResponse.securityCheckErrors
                    )
                    // Null statuses are logged as UNAVAILABLE and a missing document uid as an
                    // empty string.
                    EventLogService.useScope {
                        emrtdStatus(documentResponse.emrtdStatus ?: EmrtdStatus.UNAVAILABLE)
                            .docLivenessStatus(documentResponse.videoScanStatus ?: VideoScanStatus.UNAVAILABLE)
                            .cisDocumentUid(documentResponse.documentUid ?: "")
                    }

                    // This check runs after all states are written, so a throw leaves them updated
                    // while onStepFinished is never called.
                    if (documentResponse.videoScanStatus == VideoScanStatus.AVAILABLE && documentResponse.imageParts.isNullOrEmpty()) {
                        throw IllegalArgumentException("VideoScanStatus is available, but there are no image parts! Abnormal.")
                    }
                    stepFinishedHandler.onStepFinished()
                }
        }
    }

    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        // All three conditions must hold: the attachment path is not required, no document uid
        // exists yet, and the file format was not flagged wrong.
        return !mustUseAddAttachment(captureParams) && statesProvider.onlineContext.documentUid == null && !statesProvider.wrongFileFormat
    }

    private fun getInputData(
        captureParams: CaptureParams,
        onlineContext: OnlineContext
    ): DocumentInputDataCISApi? {
        // Extra input data is sent only for a selfie that has a reference document uid, linking
        // the selfie to that document; every other case sends null.
        return if (captureParams.documentType == DocumentType.SELFIE && onlineContext.referenceDocUid != null) {
            DocumentInputDataCISApi(
                infoData = InputInfoDataCISApi(referenceDocument = onlineContext.referenceDocUid)
            )
        } else {
            null
        }
    }

    /**
     * Parts are assigned by how many images are already in the list: with three inputs, the first
     * becomes RECTO, the second VERSO and the third OTHER. Every image gets lightning type DL.
     */
    internal fun buildImages(inputImages: List<ImageResult>): List<Image> {
        val images = mutableListOf<Image>()

        inputImages.forEach { imageResult ->
            val documentPart = when (images.size) {
                0 -> Image.DocumentPartEnum.RECTO
                1 -> Image.DocumentPartEnum.VERSO
                else -> Image.DocumentPartEnum.OTHER
            }
            val path = imageResult.source

            // A blank source invalidates the whole capture
            val base64Data = if (path.isBlank()) {
                // This return leaves buildImages itself, not just the forEach lambda, and drops
                // images already read. For example, if the second source is blank, the result is
                // empty even though the first image was encoded.
                return emptyList()
            } else {
                // The base64 content is read from the file at the source path, using the injected
                // reader and context.
                fileReader.getBase64FromPath(context, path)
            }
            images.add(
                Image(
                    imageData = base64Data,
                    documentPart = documentPart,
                    lightningType = Image.TypeEnum.DL
                )
            )
        }
        return images
    }

    override fun onLeaveStepIfExecuted() {
        // Raises the face side stored by execute, which defaults to FIRST unless the response said
        // the face is not on this side.
        msgHandler.raiseMsg(EnumMsg.SET_FACE_SIDE, statesProvider.faceSide)
    }
}
