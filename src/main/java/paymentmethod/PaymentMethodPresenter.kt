/*
 * Drives the payment method screen: each resume loads cards from the items provider, showing a
 * loading indicator until either the card list or an error is shown, and a change-card tap is
 * tracked before the view runs the add-payment-method deep-link command. Every view call is
 * null-safe, so calls made with no view attached are skipped.
 */
package paymentmethod

import app.analytics.Analytics.track
import app.analytics.events.UserTapsOnEvent
import app.deeplink.addPaymentMethodLink
import app.documents.model.Card
import app.items.ItemsProvider
import app.ui.lifecycle.LifecycleOwnerContract
import deeplink.DeepLinkRequest
import logging.Logger
import presentation.LifecyclePresenter
import result.Result2.Success
import result.toResult2
import app.analytics.Tracker

class PaymentMethodPresenter(
    private val getCardsUseCase: ItemsProvider,
    private val tracker: Tracker
) : LifecyclePresenter<PaymentMethodPresenter.View>() {

    fun onChangeCardClicked() {
        track(UserTapsOnEvent("Hamburger Menu", "Change Card Button"), tracker)
        view?.executeCommand(addPaymentMethodLink)
    }

    fun onViewResumed() {
        perform {
            view?.showLoading()
            val cards = getCards()
            // Any result other than Success takes the error branch, and hideLoading runs in both
            // branches so the indicator is always cleared.
            if (cards is Success) {
                view?.hideLoading()
                view?.showCards(cards.value)
            } else {
                Logger.error("Error getting Cards")
                view?.hideLoading()
                view?.showError()
            }
        }
    }

    fun onBackPressed() = view?.close()

    private suspend fun getCards() =
        await {
            getCardsUseCase.getItems().toResult2()
        }

    interface View : LifecycleOwnerContract {
        fun executeCommand(command: (path: String) -> DeepLinkRequest)
        fun showLoading()
        fun hideLoading()
        fun showCards(cards: List<Card>)
        fun close()
        fun showError()
    }

    companion object
}
