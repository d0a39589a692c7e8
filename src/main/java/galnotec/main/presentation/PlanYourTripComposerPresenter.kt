/*
 * Switches the trip-planning view between loading and content, and starts ride planning when the
 * user presses its button. After the first attach, a background collection checks each emission.
 * For an AlvaLin service, the Empty state shows loading and every other state shows content; any
 * other service always shows content.
 */
package galnotec.main.presentation

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.model.isAlvaLinService
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

class PlanYourTripComposerPresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
) : LifecyclePresenter<PlanYourTripComposerPresenter.PlanYourTripComposerView>() {

    private fun handleMainState(mainState: BookingEvent) = perform {
        when (mainState) {
            BookingEvent.Empty -> view?.showLoading()
            else -> view?.showContent()
        }
    }

    private suspend fun setMainState(m: BookingEvent) = await {
        setMainStateUseCase.updateState(m)
    }

    private fun subscribeToMainState() {
        launchBackground {
            collectMainStateWithServiceUseCase.execute { mainState, service ->
                when {
                    service.isAlvaLinService() -> handleMainState(mainState)
                    else -> perform { view?.showContent() }
                }
            }
        }
    }

    fun onPlanYourTripPressed() = perform {
        // Each press passes a fresh RidePlanning instance to the booking-state use case.
        setMainState(BookingEvent.RidePlanning())
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Collection starts only on the first attach, so reattaching does not start a second
        // collector.
        if (firstTime) subscribeToMainState()
    }

    interface PlanYourTripComposerView : LifecycleOwnerContract {
        fun showContent()
        fun showLoading()
    }
}
