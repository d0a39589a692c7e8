/*
 * Uploads the first captured image of the latest result as an attachment to the online folder,
 * then records the document uid the server returns. execute reads the latest result and the folder
 * uid from the shared states provider. A suspended block then reads the image bytes, builds a
 * filename and calls the repository. On success it stores the uid in the online context, logs it
 * and signals the finished handler. A missing or blank image source finishes the step without
 * uploading.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.mustUseAddAttachment
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.utils.IFileReader

import java.util.EnumMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Add the attachment to the online folder.
 */
class StepAddAttachment(
    captureParams: CaptureParams,
    private val fileRepository: FileRepository,
    private val statesProvider: IStatesProvider,
    private val stepFinishedHandler: StepFinishedHandler,
    private val fileReader: IFileReader
) : Step(captureParams) {

    /**
     * The step is accepted whenever mustUseAddAttachment holds for the capture params; the states
     * provider argument is not consulted.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean =
        mustUseAddAttachment(captureParams)

    /**
     * The getter builds a new map on every access, declaring only the UI module as needed.
     */
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> get() {
        val map = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java)
        map[EnumModule.UI] = ModuleRequirement.NEEDED
        return map
    }

    override val requirePipes: Boolean = false

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        // Both values are checked before the coroutine starts, so a missing result or folder uid
        // throws on the caller's side rather than inside the suspended block.
        val idcheckioResult = statesProvider.latestIdcheckioResult ?: throw IllegalArgumentException("The IdcheckioResult is null, which is abnormal.")
        val folderUid = statesProvider.onlineContext.folderUid ?: throw IllegalArgumentException("The Folder UID is null, which is abnormal.")

        coroutineScopeProvider.executeSuspended {
            // Only the first image is sent; an empty images list or a null source gives null here.
            val source = idcheckioResult.images.getOrNull(0)?.source
            if (source.isNullOrBlank()) {
                stepFinishedHandler.onStepFinished()
                return@executeSuspended
            }

            val byteArray = fileReader.getByteArrayFromPath(source)
            // Example: a document type whose string form is X at time 1000 gives the name
            // "X-1000".
            val filename = createFilename(captureParams.documentType, System.currentTimeMillis())

            // The upload runs on the IO dispatcher
            val result = withContext(Dispatchers.IO) {
                fileRepository.addAttachment(realm = statesProvider.realm,
                    folderUid = folderUid,
                    content = byteArray,
                    filename = filename
                )
            }
            // A null from parseOnlineResult ends the block here, without reaching the
            // onStepFinished call below.
            val response = parseOnlineResult(stepFinishedHandler, result) ?: return@executeSuspended

            val documentUid = response.documentUid ?: throw IllegalArgumentException("The Document UID returned by the server is null, abnormal.")
            // Kept in the shared online context so later readers of the states provider can use
            // it.
            statesProvider.onlineContext.documentUid = documentUid
            EventLogService.useScope { service -> service.cisDocumentUid(documentUid) }
            stepFinishedHandler.onStepFinished()
        }
    }


    /**
     * Create a name of FILE from the [DocumentType] and the time it was created.
     */
    internal fun createFilename(documentType: DocumentType, timeMs: Long) =
        "$documentType-$timeMs"
}
