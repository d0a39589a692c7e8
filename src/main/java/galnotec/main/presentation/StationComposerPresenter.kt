/*
 * Shows station details each time collectStation invokes its block on the main state stream.
 * Collection starts once, on the first view attach, in a background coroutine.
 */
package galnotec.main.presentation

import app.domain.usecase.ObserveMainStateUseCase
import app.extensions.collectStation
import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

class StationComposerPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
) : LifecyclePresenter<StationComposerPresenter.StationComposerView>() {

    override fun onViewAttached(firstTime: Boolean) {
        // Guarded by firstTime so a re-attached view does not add a second collector.
        if (firstTime) subscribeToMainState()

    }

    private fun subscribeToMainState() {
        launchBackground {
            getMainStateStreamUseCase.getMainState().collectStation {
                perform { view?.showStationDetails() }
            }
        }
    }

    interface StationComposerView : LifecycleOwnerContract {
        fun showStationDetails()
    }
}
