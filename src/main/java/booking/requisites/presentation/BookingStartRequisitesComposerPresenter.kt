/*
 * Presenter for the start-of-booking requisites screen. On first attach it runs the shared setup
 * and then asks the view to show its requisites setup, and its requisites step shows the before
 * prompt only when HasSuspendedServiceUseCase reports the primary service suspended.
 */
package booking.requisites.presentation

import booking.requisites.GetBookingRequisitesStateStreamUseCase
import booking.requisites.HasSuspendedServiceUseCase

class BookingStartRequisitesComposerPresenter(
    getBookingRequisitesStateStreamUseCase: GetBookingRequisitesStateStreamUseCase,
    private val getBeforeBookingTorreTixEnabledUseCase: HasSuspendedServiceUseCase
) : BaseBookingRequisitesComposerPresenter(getBookingRequisitesStateStreamUseCase) {

    interface StartRequisitesView {
        fun showBeforeTorreTixPrompt()
        fun showRequisitesSetup()
    }

    override fun onViewAttached(firstTime: Boolean) {
        super.onViewAttached(firstTime)
        if (firstTime) {
            view?.showRequisitesSetup()
        }
    }

    override fun defineRequisites() {
        perform {
            run {
                if (isBeforeBookingTorreTixEnabled()) {
                    view?.showBeforeTorreTixPrompt()
                }
            }
        }
    }

    /**
     * Suspends inside await until the use case answers, and that Boolean alone decides whether
     * defineRequisites shows the before prompt.
     */
    private suspend fun isBeforeBookingTorreTixEnabled() = await {
        getBeforeBookingTorreTixEnabledUseCase.isPrimaryServiceSuspended()
    }
}
