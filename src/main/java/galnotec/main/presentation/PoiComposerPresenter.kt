/*
 * Mirrors the main state into POI selection: a PoiDetail event selects its poiId and then tells
 * the view, and every other event calls clear on the unselect use case. The stream is collected in
 * a background coroutine started on the first view attach only.
 */
package galnotec.main.presentation

import app.domain.usecase.ClearPersistedAppDataUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.SelectPoiUseCase
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import callbacks.Callback2
import presentation.LifecyclePresenter

class PoiComposerPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val selectPoiUseCase: SelectPoiUseCase,
    private val unselectPoiUseCase: ClearPersistedAppDataUseCase
) : LifecyclePresenter<PoiComposerPresenter.PoiComposerView>() {

    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) subscribeToMainState()

    }

    private fun subscribeToMainState() {
        launchBackground {
            getMainStateStreamUseCase.getMainState().collect { state ->
                if (state is BookingEvent.PoiDetail){
                    // Selection comes before the view callback, so showPoiSelected runs only after
                    // selectPoi has returned.
                    selectPoiUseCase.selectPoi(state.poiId)
                    perform { view?.showPoiSelected() }
                } else {
                    // Runs for every non-PoiDetail emission, not only on the change away from a
                    // PoiDetail.
                    unselectPoiUseCase.clear()
                }
            }
        }
    }

    interface PoiComposerView : LifecycleOwnerContract, Callback2 {
        fun showPoiSelected()
    }
}
