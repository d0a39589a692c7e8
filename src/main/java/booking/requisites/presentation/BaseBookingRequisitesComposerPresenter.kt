/*
 * Shared presenter logic for the booking requisites screens. On a view's first attach it lets the
 * subclass define its requisites, then collects the requisites state stream and turns each emitted
 * state into a completed or missing rendering on the view. Continue sends the main deep-link
 * command and then closes the screen; finish dismisses and then closes it.
 */
package booking.requisites.presentation

import app.deeplink.mainFactory
import app.ui.lifecycle.LifecycleOwnerContract
import booking.requisites.GetBookingRequisitesStateStreamUseCase
import deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.FlowCollector
import presentation.LifecyclePresenter
import requisites.RequisitesState

abstract class BaseBookingRequisitesComposerPresenter(
    private val getBookingRequisitesStateStreamUseCase: GetBookingRequisitesStateStreamUseCase
) : LifecyclePresenter<BaseBookingRequisitesComposerPresenter.RequisitesView>() {

    /**
     * One view contract merges the start and end view interfaces, so one view type can serve
     * either subclass.
     */
    interface RequisitesView : LifecycleOwnerContract,
        BookingStartRequisitesComposerPresenter.StartRequisitesView,
        BookingEndRequisitesComposerPresenter.EndRequisitesView {

        fun showRequisitesCompleted()
        fun showMissingRequisites()
        fun sendCommand(command: (String) -> DeepLinkRequest)
        fun close()
        fun dismiss()
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Setup runs only on the first attach, so reattaching the same presenter does not start a
        // second collection of the state stream.
        if (firstTime) {
            defineRequisites()
            subscribeToRequisitesState()
        }
    }

    abstract fun defineRequisites()

    fun onContinuePressed() {
        perform {
            view?.sendCommand(mainFactory)
            view?.close()
        }
    }

    fun finishRequisites() {
        view?.dismiss()
        view?.close()
    }

    private fun subscribeToRequisitesState() =
        launchBackground {
            getBookingRequisitesStateStreamUseCase.execute().collect(RequisitesStateCollector())
        }

    private fun renderRequisitesCompletionState() {
        perform {
            view?.showRequisitesCompleted()
        }
    }

    private fun renderMissingRequisitesState() {
        perform {
            view?.showMissingRequisites()
        }
    }

    /**
     * Maps NothingNeeded to the completed rendering and RequisitesNeeded to the missing rendering,
     * each inside perform, and uses the nullable view, so nothing is shown while no view is
     * attached.
     */
    private inner class RequisitesStateCollector: FlowCollector<RequisitesState> {
        override suspend fun emit(value: RequisitesState) {
            when (value) {
                is RequisitesState.NothingNeeded ->  renderRequisitesCompletionState()
                is RequisitesState.RequisitesNeeded -> renderMissingRequisitesState()
            }
        }
    }

}
