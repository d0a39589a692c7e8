/*
 * Handles the QR scanner step of card linking: scanned data goes to the link use case, success
 * navigates to the returned action id, and failures show either an invalid-QR or a generic error.
 * Scanner open and close events are tracked for analytics.
 */
package app.card.presentation

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.UserTapsOnEvent
import app.card.usecase.LinkVehicleUseCase
import app.ui.lifecycle.LifecycleOwnerContract
import result.Result2
import obnolor.LinkCardResult
import obnolor.ScanState
import presentation.LifecyclePresenter

internal class LinkQrCardPresenter(
    private val tracker: Tracker,
    private val startCardLinkingProcessUseCase: LinkVehicleUseCase,
) : LifecyclePresenter<LinkQrCardPresenter.View>() {
    fun onQrScannerClosed() {
        Analytics.track(UserTapsOnEvent("QR Scanner", "Close"), tracker)
    }

    fun onScannerDismissed() {
        view?.closeScanner()
    }

    fun onScannerOpened() {
        // Sent through the tracker directly, unlike the close event, which goes via
        // Analytics.track.
        tracker.track(NavigatedBackEvent("Link QR RFID card"))
    }

    fun onQrScanned(qrNumber: String) = perform {
        view?.showLoading()
        // Loading is hidden in both branches before navigating or showing an error.
        when (val result = startCardLinkingProcess(qrNumber)) {
            is Result2.Success -> {
                view?.hideLoading()
                view?.navigateToAction(result.value.actionId)
            }
            is Result2.Failure -> {
                view?.hideLoading()
                // Only ScanState.Finished shows the invalid-QR message; any other state falls to
                // the generic error.
                when (result.value) {
                    ScanState.Finished -> {
                        view?.showInvalidQr()
                    }
                    else -> {
                        view?.showError()
                    }
                }
            }
        }
    }

    private suspend fun startCardLinkingProcess(qrData: String): Result2<ScanState, LinkCardResult> =
        onBackground { startCardLinkingProcessUseCase.linkVehicle(qrData) }

    companion object

    interface View : LifecycleOwnerContract {
        fun closeScanner()
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun navigateToAction(actionId: String)
        fun showInvalidQr()
    }
}
