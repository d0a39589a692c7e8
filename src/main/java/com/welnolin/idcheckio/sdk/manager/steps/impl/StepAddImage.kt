/*
 * Uploads the most recent captured image of a document to the gateway as one side of an online
 * document check. When the step runs, it reads the document UID, the latest capture result, device
 * capabilities, the retry count and the security-check errors recorded for earlier sides from the
 * shared states provider, and packs them into one add-image request. The network call runs on the
 * IO dispatcher inside the provided coroutine scope. The parsed response is then written back into
 * the states provider before the finished handler is notified, so the steps that follow read the
 * new statuses.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import android.content.Context
import com.welnolin.idcheckio.gateway.model.request.document.AddImageRequest
import com.welnolin.idcheckio.gateway.model.request.document.Image
import com.welnolin.idcheckio.gateway.model.response.EmrtdStatus
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.toLivenessStatus
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.mustUseAddAttachment
import com.welnolin.idcheckio.sdk.manager.steps.noModuleRequirements
import com.welnolin.idcheckio.sdk.manager.steps.impl.securityCheck.ManageSecurityCheck
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder
import com.welnolin.idcheckio.sdk.utils.IFileReader
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepAddImage(captureParams: CaptureParams,
                   private val documentRepository: DocumentRepository,
                   private val context: Context,
                   private val statesProvider: IStatesProvider,
                   private val stepFinishedHandler: StepFinishedHandler,
                   private val fileReader: IFileReader,
                   private val deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder)
    : Step(captureParams) {

    /**
     * This step needs no pipes and no modules, so it depends only on the states provider and the
     * gateway.
     */
    override val requirePipes = false
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> = noModuleRequirements()

    /**
     * Throws IllegalArgumentException when imageIndex is past the end of the list, and
     * ClassCastException if that entry is not an ImageResult.
     */
    private fun buildImage(context: Context, idcheckioResult: IdcheckioResult, imageIndex: Int): Image {
        val images = idcheckioResult.images
        require(imageIndex < images.size) { "The image with index $imageIndex does not exist, size is only ${images.size}." }

        val imageResult = images[imageIndex] as ImageResult

        return Image(
            imageData = fileReader.getBase64FromPath(context, imageResult.source),
            documentPart = when (images.size) {
                1 -> Image.DocumentPartEnum.RECTO
                2 -> Image.DocumentPartEnum.VERSO
                else -> Image.DocumentPartEnum.OTHER
            },
            lightningType = Image.TypeEnum.DL
        )
    }

    /**
     * The step is accepted only while mustUseAddAttachment is false for the current capture
     * params.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        // We accept StepAddImage if we do not use the AddAttachment API.
        return !mustUseAddAttachment(captureParams)
    }

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // Both requireNotNull calls throw before any request is built, so a missing UID or capture
        // result stops the step immediately.
        val uid = requireNotNull(statesProvider.onlineContext.documentUid) { "The Document UID is null, which is abnormal." }
        val latestImagesResult = requireNotNull(statesProvider.latestIdcheckioResult) { "The IdcheckioResult is null, which is abnormal." }
        val oldDeviceCapabilities = deviceCapabilitiesBuilder.buildDeviceCapabilities(captureParams)

        val image = buildImage(context, latestImagesResult, latestImagesResult.images.size - 1)
        // Despite its name, this holds a Boolean that flags the last allowed try. For example,
        // with maxTriesQualityIssues 3 and 2 retries already done, 2 >= 2 gives true.
        val numberOfRetriesLeft = (statesProvider.alreadyDoneRetries >= (statesProvider.customerConfiguration.maxTriesQualityIssues - 1))

        // The security checks for side 1 are read before the upload and written after it, through
        // the same sideIndexToSecurityCheckErrors map.
        val sideNumber = 1
        val manageSecurityCheck = ManageSecurityCheck()
        val securityCheckErrors =
            manageSecurityCheck.getPreviousSidesSecurityChecks(statesProvider.sideIndexToSecurityCheckErrors, sideNumber)

        val addImageRequest = AddImageRequest(
            imageRequest = image,
            deviceCapabilities = oldDeviceCapabilities,
            isLastRetry = numberOfRetriesLeft,
            previousSidesSecurityChecks = securityCheckErrors.toList(),
            isDocumentUploaded = statesProvider.didUserUseUpload
        )

        coroutineScopeProvider.executeSuspended {
            val gatewayResponse = withContext(Dispatchers.IO) {
                documentRepository.addImage(statesProvider.realm, uid, addImageRequest)
            }
            // When parseOnlineResult returns null, the block returns early, so no state is updated
            // and onStepFinished is not called from here.
            val response = parseOnlineResult(stepFinishedHandler, gatewayResponse) ?: return@executeSuspended

            // These fields are written before the require check below, so they are already set
            // even if that check throws.
            with(statesProvider) {
                imageParts = response.imageParts
                bioLivenessStatus = response.livenessReadiness?.toLivenessStatus()
                emrtdStatus = response.emrtdStatus
                videoScanStatus = response.videoScanStatus
                docExpired = response.docExpired
                sideStatus = response.sideStatus
                qualityStatus = response.qualityStatus
            }

            // Throws when the response marks the video scan as available but carries no image
            // parts.
            require(response.videoScanStatus != VideoScanStatus.AVAILABLE || response.imageParts != null) {
                "VideoScanStatus is available, but there are no image parts! Abnormal."
            }

            // Security Checks
            manageSecurityCheck.addSecurityChecks(statesProvider.sideIndexToSecurityCheckErrors, sideNumber, response.securityCheckErrors)

            // Null eMRTD and video-scan statuses are logged as UNAVAILABLE.
            EventLogService.useScope {
                emrtdStatus(response.emrtdStatus ?: EmrtdStatus.UNAVAILABLE)
                    .docLivenessStatus(response.videoScanStatus ?: VideoScanStatus.UNAVAILABLE)
            }

            // This is called last, so listeners see both the updated states and the security
            // checks stored for this side.
            stepFinishedHandler.onStepFinished()
        }
    }
}
