/*
 * Forwards confirm clicks and every card-number edit straight to the attached view's error
 * displays; no validation happens here, and nothing happens without a view.
 */
package app.card.presentation

import presentation.LifecyclePresenter
import app.ui.lifecycle.LifecycleOwnerContract

class CardInputPresenter : LifecyclePresenter<CardInputPresenter.View>() {

    fun onConfirmClicked() {
        view?.showInvalidCard()
    }

    fun onCardNumberChanged(cardNumber: String) {
        view?.showCardNumberError(cardNumber)
    }

    interface View : LifecycleOwnerContract {
        fun showInvalidCard()
        fun showCardNumberError(cardNumber: String)
    }
}
