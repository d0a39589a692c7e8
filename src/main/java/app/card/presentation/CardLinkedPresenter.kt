/*
 * Closes the attached view when done is clicked; does nothing if no view is attached.
 */
package app.card.presentation

import presentation.LifecyclePresenter
import app.ui.lifecycle.LifecycleOwnerContract

class CardLinkedPresenter : LifecyclePresenter<CardLinkedPresenter.View>() {

    fun onDoneClicked() = view?.close()

    interface View : LifecycleOwnerContract {
        fun close()
    }
}
