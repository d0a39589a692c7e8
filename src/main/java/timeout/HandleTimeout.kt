package timeout

import app.card.presentation.QRCardPollingPresenter

/**
 * The card was not scanned in time: the polling screen closes.
 */
fun handleTimeout(presenter: QRCardPollingPresenter) {
    presenter.closeView()
}
