/*
 * Loads the checkout's active card each time the screen resumes or a refresh is requested, and
 * renders it on the attached view. showActiveCard awaits the use case and converts its result to
 * Result2. On success it hides loading and shows the brand, then renderCard starts a second
 * perform block that awaits the formatted expiration and shows either the number or the empty
 * state. A PaymentFailure is treated as having no card, and any other failure shows the error. The
 * change-method tap is tracked first and then handed to the view as a deep-link builder.
 */
package galnotec.checkout.presentation

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.deeplink.addPaymentMethodLink
import app.format.DateFormatter
import app.payment.CardBrand
import app.payment.Card as PaymentCard
import app.payment.PaymentResult
import result.Result2
import result.toResult2
import app.ui.lifecycle.LifecycleOwnerContract
import app.usecase.GetCheckoutStateUseCase
import android.text.TextUtils.isEmpty
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter

class CheckoutPaymentCardPresenter(
  private val getActiveCardUseCase: GetCheckoutStateUseCase,
  private val dateFormatter: DateFormatter,
  private val tracker: Tracker
) : LifecyclePresenter<CheckoutPaymentCardPresenter.CheckoutPaymentCardView>() {

  companion object

  interface CheckoutPaymentCardView : LifecycleOwnerContract {
    fun addCommand(command: (String) -> DeepLinkRequest)
    fun showCardBrand(brand: CardBrand)
    fun hideLoading()
    fun showError()
    fun showNoActiveCard()
    fun showCardNumber(number: String)
    fun showExpiration(expiration: String)
  }

  /**
   * The view receives the link-building function itself, not a built DeepLinkRequest, so building
   * the request is left to the view.
   */
  fun onChangePaymentMethodClick() {
    Analytics.track(UserTapsOnEvent(
        "Wallet",
        "Change Payment Method Button"
    ), tracker)
    view?.addCommand(addPaymentMethodLink)
  }

  override fun onResume() {
    showActiveCard()
  }

  /**
   * Takes the same path as onResume, so a refresh reloads the card without waiting for the next
   * resume.
   */
  fun refreshActiveCard() {
    showActiveCard()
  }

  private suspend fun loadActiveCard() = await {
    getActiveCardUseCase.getState().toResult2()
  }

  /**
   * The expiration is shown before the number is checked, so a card with an empty number still
   * shows its date next to the empty state.
   */
  private fun renderCard(card: PaymentCard) {
    perform {
      val formattedExpiration = await { dateFormatter.formatMonthShortYear(card.expirationDate) }
      view?.showExpiration(formattedExpiration)
      // TextUtils.isEmpty is true for both null and zero-length text, so either one counts as
      // having no active card.
      if (isEmpty(card.number))
        view?.showNoActiveCard()
      else
        view?.showCardNumber(card.number)
    }
  }

  private fun showActiveCard() {
    perform {
      when (val result = loadActiveCard()) {
        is Result2.Success -> {
          val card = result.value
          view?.hideLoading()
          view?.showCardBrand(card.brand)
          // The brand is already shown at this point, while the expiration and number arrive later
          // from renderCard's own perform block.
          renderCard(card)
        }
        is Result2.Failure -> {
          // Having no card yet is not an error: the empty state is shown instead
          if (result.error == PaymentResult.PaymentFailure)
            view?.hideLoading().also {
              view?.showNoActiveCard()
            }
          else
            view?.showError()
        }
      }
    }
  }
}
