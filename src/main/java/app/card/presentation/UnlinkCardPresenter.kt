/*
 * Drives the card detail screen where a linked card can be unlinked. On first attach it renders
 * either the linked or the unlinked layout from the isCardUnlinked feature value. Tapping unlink
 * opens a confirmation dialog, and confirming runs the unlink use case through onBackground inside
 * perform, with loading shown until the result arrives. Each tap and result sends an analytics
 * event to tracker under one fixed screen name.
 */
package app.card.presentation

import analytics.bindPaired as trackWith
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ScreenOpenedEvent
import app.analytics.events.UserTapsOnEvent
import app.card.usecase.UnlinkCardUseCase
import app.config.requireFeatures
import app.ui.lifecycle.LifecycleOwnerContract
import obnolor.ScanEvent
import presentation.LifecyclePresenter
import result.Result2
import app.analytics.Tracker

class UnlinkCardPresenter(
    private val unlinkCardUseCase: UnlinkCardUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<UnlinkCardPresenter.View>() {

  /** An interface defining how presenters can interact with the view. */
  interface View : LifecycleOwnerContract {

    fun hideLinkedInfo()

    fun hideUnlinkedInfo()

    fun showLinkedInfo()

    fun showUnlinkedInfo()

    fun hideUnlinkButton()

    fun showUnlinkButton()

    fun hideCardIcon()

    fun showCardIcon()

    fun setCardNumber(cardNumber: String)

    fun showLoading()

    fun hideLoading()

    fun showUnlinkConfirmationDialog()

    fun showCardNotLinkedError()

    fun showError(error: String)

    fun getCardNumber(): String

    fun close()
  }

  private fun showLinkedCardView(view: View) {
    view.apply {
      hideUnlinkedInfo()
      showLinkedInfo()
      showCardIcon()
      // The number shown is read back from the view itself through getCardNumber, not from the use
      // case.
      setCardNumber(getCardNumber())
      showUnlinkButton()
    }
  }

  private fun showUnlinkedCardView(view: View) {
    view.apply {
      hideCardIcon()
      hideLinkedInfo()
      hideUnlinkButton()
      showUnlinkedInfo()
    }
  }

  private fun showCardView(view: View) {
    // The layout follows the feature value alone; the card number plays no part in choosing it.
    val isCardUnlinked = requireFeatures().isCardUnlinked

    if (isCardUnlinked) {
      showUnlinkedCardView(view)
    } else if (!isCardUnlinked) {
      showLinkedCardView(view)
    }
  }

  private suspend fun unlinkCard(): Result2<ScanEvent, Unit> {
    return onBackground { unlinkCardUseCase.unlinkCard() }
  }

  fun onUnlinkCardConfirmed() {
    perform {
      UserTapsOnEvent(screen = ANALYTICS_SCREEN_NAME, view = "Confirm unlink card")
          .trackWith(tracker)

      view?.showLoading()

      // Loading is hidden on both outcomes before the view closes or shows an error, so the
      // spinner never stays up after a result.
      when (val unlinkCardResult = unlinkCard()) {
        is Result2.Success -> {
          tracker.track(ScreenOpenedEvent(screen = ANALYTICS_SCREEN_NAME))
          view?.hideLoading()
          view?.close()
        }
        is Result2.Failure -> {
          val event = unlinkCardResult.value
          view?.hideLoading()
          // A Stopped event gets the dedicated not-linked message, and any other event is shown as
          // its toString text.
          if (event == ScanEvent.Stopped) {
            view?.showCardNotLinkedError()
          } else {
            view?.showError(event.toString())
          }
        }
      }
    }
  }

  fun onUnlinkCardClicked() {
    tracker.track(UserTapsOnEvent(screen = ANALYTICS_SCREEN_NAME, view = "Unlink card"))
    view?.showUnlinkConfirmationDialog()
  }

  fun trackScreenView() {
    tracker.track(NavigatedBackEvent(screen = ANALYTICS_SCREEN_NAME))
  }

  fun trackCancelUnlinkCard() {
    tracker.track(
        UserTapsOnEvent(screen = ANALYTICS_SCREEN_NAME, view = "Cancel unlink card")
    )
  }

  override fun onViewAttached(firstTime: Boolean) {
    // The view is rendered only on the first attach, so a later attach does not redraw it and a
    // change in the feature value after that point is not shown.
    if (firstTime) {
      view?.let { showCardView(it) }
    }
  }

  fun closeView() = view?.close()

  companion object {

    // Screen name used by every analytics event this presenter sends.
    private const val ANALYTICS_SCREEN_NAME = "RFID card detail"
  }
}
