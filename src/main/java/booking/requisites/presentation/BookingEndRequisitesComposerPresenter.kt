/*
 * Presenter for the end-of-booking requisites screen. On first attach it runs the shared setup and
 * then asks the view for the end prompt, and its requisites step shows a prompt only when
 * HasActiveServiceUseCase reports the primary service active.
 */
package booking.requisites.presentation

import booking.requisites.GetBookingRequisitesStateStreamUseCase
import booking.requisites.HasActiveServiceUseCase

class BookingEndRequisitesComposerPresenter(
    getBookingRequisitesStateStreamUseCase: GetBookingRequisitesStateStreamUseCase,
    private val getAfterBookingTorreTixEnabledUseCase: HasActiveServiceUseCase
) : BaseBookingRequisitesComposerPresenter(getBookingRequisitesStateStreamUseCase) {

    interface EndRequisitesView {
        fun showEndTorreTixPrompt()
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Calling super first starts the shared setup and state subscription before this screen's
        // own prompt is requested.
        super.onViewAttached(firstTime)

        if (firstTime) {
            view?.showEndTorreTixPrompt()
        }
    }

    override fun defineRequisites() {
        perform {
            run {
                if (isEndBookingTorreTixEnabled()) {
                    view?.showBeforeTorreTixPrompt()
                }
            }
        }
    }

    private suspend fun isEndBookingTorreTixEnabled() = await {
        getAfterBookingTorreTixEnabledUseCase.isPrimaryServiceActive()
    }
}
