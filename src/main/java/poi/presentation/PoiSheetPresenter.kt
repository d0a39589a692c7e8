/*
 * Drives a point-of-interest sheet view from a stream of the selected POI. On the first attach, a
 * background collector hides the POI when the stream emits null, and otherwise it clears the view
 * and then shows the new POI. Closing the sheet clears the selection through the clear use case.
 * The link action reads the stream's current value and sends a webview route to the view, and
 * sheet visibility changes pass straight to the view.
 */
package poi.presentation

import app.deeplink.WebviewRoutes
import app.domain.usecase.ClearPersistedAppDataUseCase
import app.domain.usecase.PoiStateFlowUseCase
import app.mobility.Poi
import app.ui.lifecycle.LifecycleOwnerContract
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter

class PoiSheetPresenter(
    private val getSelectedPoiStreamUseCase: PoiStateFlowUseCase,
    private val unselectPoiUseCase: ClearPersistedAppDataUseCase,
) : LifecyclePresenter<PoiSheetPresenter.PoiSheetView>() {

    private suspend fun getSelectedPoiStream() = await {
        getSelectedPoiStreamUseCase.getPoiFlow()
    }

    private fun subscribeToSelectedPoi() {
        // The stream is collected inside launchBackground, and each view update inside the
        // collector is wrapped in perform.
        launchBackground {
            getSelectedPoiStream()
                .collect { poi ->
                    if (poi == null) {
                        perform {
                            view?.hidePoi()
                        }
                    } else {
                        perform {
                            view?.clearPoi()
                            view?.showPoi(poi)
                        }
                    }
                }
        }
    }

    private suspend fun unselectPoi() = await {
        unselectPoiUseCase.clear()
    }

    fun onVisibilityChanged(currentlyVisible: Boolean) {
        when {
            currentlyVisible -> view?.showSheet()
            // The two branches cover both Boolean values, so exactly one of showSheet or hideSheet
            // runs.
            !currentlyVisible -> view?.hideSheet()
        }
    }

    fun onClose() {
        perform {
            unselectPoi()
        }
    }

    fun onLinkPressed() {
        perform {
            // This reads the stream's current value instead of collecting it, so nothing runs when
            // no POI is selected or the POI has no url.
            getSelectedPoiStream().value?.url?.let { url ->
                view?.executeCommand(WebviewRoutes.route(url))
            }
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Subscribing only on the first attach keeps a later re-attach from starting a second
        // collector.
        if (firstTime) {
            subscribeToSelectedPoi()
        }
    }

    interface PoiSheetView: LifecycleOwnerContract {
        fun hideSheet()
        fun showSheet()
        fun showPoi(poi: Poi)
        fun clearPoi()
        fun hidePoi()
        fun executeCommand(command: (String) -> DeepLinkRequest)
    }
}
