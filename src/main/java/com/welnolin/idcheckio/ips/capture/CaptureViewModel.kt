/*
 * Drives one capture step. On creation it asks GetDocumentToCaptureUseCase for the step and seeds
 * the state with that step's builder, online context and onboarding type. The capture view reports
 * back through onIdcheckioInteraction. A result goes to GetNextDocumentUseCase, which either ends
 * the flow, leads to navigation toward this same screen for the next step, or yields an error. An
 * error interaction finishes the flow with its message. handle clears the builder once the
 * fragment has started the session.
 */
package com.welnolin.idcheckio.ips.capture

import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.ips.usecase.GetDocumentToCaptureUseCase
import com.welnolin.idcheckio.ips.usecase.GetNextDocumentUseCase
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteraction
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteractionInterface
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import javax.inject.Inject

class CaptureViewModel @Inject constructor(
    private val getDocumentToCaptureUseCase: GetDocumentToCaptureUseCase,
    private val getNextDocumentUseCase: GetNextDocumentUseCase
) : BaseViewModel<CaptureState, CaptureAction>(), IdcheckioInteractionInterface {

    init {
        prepareSession()
    }

    private fun prepareSession() {
        // Only a Step result seeds the state; any other result is ignored here and no state is
        // set.
        when (val result = getDocumentToCaptureUseCase()) {
            is GetDocumentToCaptureUseCase.Result.Step -> {
                init(
                    CaptureState(
                        result.stepBuilder.mapToIDCheckBuilder(),
                        result.onlineContext,
                        result.onboardingType
                    )
                )
            }
        }
    }

    /**
     * Sets the error and the finish flag together, so the fragment takes its error exit rather
     * than the success one.
     */
    private fun reduceForError(errorMsg: ErrorMsg) {
        updateState {
            it.copy(error = errorMsg, finish = true)
        }
    }

    override fun onIdcheckioInteraction(interaction: IdcheckioInteraction, data: Any?) {
        when (interaction) {
            IdcheckioInteraction.RESULT -> {
                val idcheckioResult = data as IdcheckioResult
                when (val result = getNextDocumentUseCase(idcheckioResult)) {
                    GetNextDocumentUseCase.Result.EndOnboarding -> updateState {
                        it.copy(finish = true)
                    }
                    GetNextDocumentUseCase.Result.GoToNextStep -> {
                        // The action targets this same screen, so the next document is captured by
                        // another capture screen.
                        val action = CaptureFragmentDirections.actionCaptureFragmentSelf()
                        navigate(action)
                    }
                    is GetNextDocumentUseCase.Result.Error -> {
                        reduceForError(result.errorMsg)
                    }
                }
            }

            IdcheckioInteraction.ERROR -> {
                val errorMsg = data as ErrorMsg
                reduceForError(errorMsg)
            }
            else -> Unit
        }
    }

    override fun handle(action: CaptureAction, state: CaptureState) {
        when (action) {
            CaptureAction.NotifySessionStarted -> {
                updateState {
                    it.copy(startSession = null)
                }
            }
        }
    }

}
