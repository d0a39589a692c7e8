/*
 * Checks that a liveness capture can rely on a reference document and reference task held in the
 * shared online context, then finishes the step with or without an error. execute reads
 * referenceDocUid, livenessStatus and referenceTaskUid from statesProvider.onlineContext and picks
 * one of four outcomes. Only in the last outcome does it start a coroutine that fetches the task
 * on the IO dispatcher and fetches it again until the status is final or failed. The step writes
 * back to the shared context by clearing referenceTaskUid once the task is final.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.liveness

import com.welnolin.idcheckio.gateway.model.response.TaskStatus
import com.welnolin.idcheckio.gateway.repository.TaskRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.LivenessStatus
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.noModuleRequirements
import com.welnolin.idcheckio.sdk.module.EnumModule
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepGetTask(
    captureParams: CaptureParams,
    private val stepFinishedHandler: StepFinishedHandler,
    private val statesProvider: IStatesProvider,
    private val taskRepository: TaskRepository
) : Step(captureParams) {

    /**
     * The step takes part only in LIVENESS captures, whatever the state of the providers.
     */
    override fun acceptPrerequisiteInSteps(statesProvider: IStatesProvider): Boolean {
        return captureParams.documentType == DocumentType.LIVENESS
    }

    /**
     * The branches are tested in order, so a missing document UID wins over every liveness status,
     * and the two unusable statuses win over a missing task UID.
     */
    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        statesProvider.onlineContext.run {
            if (referenceDocUid.isNullOrBlank()) {
                stepFinishedHandler.onStepFinishedWithError(
                    IdcheckioError.MISSING_REF_DOCUMENT_UID,
                    "No reference document ID found in CIS."
                )
            } else if (listOf(
                    LivenessStatus.NO_FACE_ON_DOCUMENT,
                    LivenessStatus.UNAVAILABLE
                ).contains(livenessStatus)
            ) {
                // Only NO_FACE_ON_DOCUMENT and UNAVAILABLE end here; any other non-null status
                // falls through to the next branch and finishes normally.
                stepFinishedHandler.onStepFinishedWithError(
                    IdcheckioError.DOC_NOT_USABLE_FACEREC,
                    "The document does not contain a face and can't be used for face recognition."
                )
            } else if (referenceTaskUid.isNullOrBlank() || livenessStatus != null) {
                // Polling is skipped when there is no task to follow or when a liveness status is
                // already known, for example a non-null status with a task UID still set.
                stepFinishedHandler.onStepFinished()
            } else {
                coroutineScopeProvider.executeSuspended {
                    // The first fetch is made before the loop so that each pass parses the latest
                    // response; WAITING_TIME is passed as the third argument of getTask.
                    var taskWrapper = withContext(Dispatchers.IO) {
                        taskRepository.getTask(
                            statesProvider.realm,
                            referenceTaskUid!!,
                            WAITING_TIME
                        )
                    }
                    // Poll the reference task until it reaches a final status
                    while (true) {
                        // A null result from parseOnlineResult ends the coroutine here without
                        // calling stepFinishedHandler again.
                        val taskResponse =
                            parseOnlineResult(stepFinishedHandler, taskWrapper)
                                ?: return@executeSuspended
                        when {
                            // ENDED, MANUAL_ANALYSIS_STARTED and CORRELATION_SEARCH_STARTED all
                            // count as a finished reference task.
                            taskResponse.status in listOf(
                                TaskStatus.ENDED,
                                TaskStatus.MANUAL_ANALYSIS_STARTED,
                                TaskStatus.CORRELATION_SEARCH_STARTED
                            ) -> {
                                // Clearing the UID in the shared context means a later execute
                                // takes the branch without polling instead of following this task
                                // again.
                                referenceTaskUid = null
                                stepFinishedHandler.onStepFinished()
                                return@executeSuspended
                            }
                            // FAILED is the only status that ends the loop with an error.
                            taskResponse.status == TaskStatus.FAILED -> {
                                stepFinishedHandler.onStepFinishedWithError(
                                    IdcheckioError.INVALID_REF_TASK_STATUS,
                                    "Invalid reference task status. Please check your remote CIS folder."
                                )
                                return@executeSuspended
                            }
                            else -> taskWrapper = withContext(Dispatchers.IO) {
                                // Any other status triggers a new fetch. The loop has no counter,
                                // so it runs until a final or failed status arrives or parsing
                                // yields null.
                                taskRepository.getTask(
                                    statesProvider.realm,
                                    referenceTaskUid!!,
                                    WAITING_TIME
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The step only makes network calls through the repository, so it asks for no pipes and no
     * modules.
     */
    override val requirePipes: Boolean = false
    override val moduleRequirements: EnumMap<EnumModule, ModuleRequirement> = noModuleRequirements()

    companion object {
        // Value in the same unit that getTask expects for its third argument.
        private const val WAITING_TIME = 2_000
    }
}
