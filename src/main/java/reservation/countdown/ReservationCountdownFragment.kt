/*
 * Shows a reservation countdown screen driven by a presenter. initViews attaches this fragment as
 * the presenter's view, and the presenter then calls the view methods. Those methods update texts,
 * slide the countdown in or fade it out, open the options popup and add a non-cancelable expiry
 * dialog. The popup and the dialog are kept in fields so later calls can dismiss them, and
 * onDestroyView dismisses the dialog. The menu callback can only be supplied through newInstance.
 */
package reservation.countdown

import app.base.BaseBindingFragment
import app.booking.reservation.ReservationAppModule
import app.dialog.MessageDialogFragment
import extensions.hide
import extensions.toTag as tagName
import app.ui.util.checkFragment
import app.ui.util.fadeOut
import app.ui.util.slideDownAndShow
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import booking.R
import booking.reservationcountdown.presentation.BookingReservationCountDownPresenter
import org.kodein.di.instance
import reservation.countdown.databinding.ReservationCountdownBinding

class ReservationCountdownFragment : BaseBindingFragment<ReservationCountdownBinding>(R.layout.reservation_countdown),
  BookingReservationCountDownPresenter.BookingReservationCountDownView {

  /**
   * The Kodein instance() delegate resolves this lazily, on first access, from the reservation
   * module's container.
   */
  private val presenter: BookingReservationCountDownPresenter by ReservationAppModule.getModule().instance()

  /**
   * Only newInstance sets this, so a fragment recreated by the system has none and showExitDialog
   * then does nothing.
   */
  private var menuButtonCallback: (() -> Unit)? = null
  /**
   * Kept so that showReservationNotReadyError and onDestroyView can dismiss the expiry dialog.
   */
  private var reservationExpiredDialog: MessageDialogFragment? = null
  /**
   * Replaced each time hideExitDialog builds a popup; showReservationExpired dismisses the latest
   * one.
   */
  private var optionsMenu: PopupMenu? = null

  override fun showReservationExpired() {
    optionsMenu?.dismiss()
  }

  override fun showBookingCancelledDialog() {
    binding.optionsButton.hide()
  }

  override fun showReservationNotReadyError() {
    // dismissAllowingStateLoss avoids an IllegalStateException after state is saved; the ?. skips
    // the call when no dialog was created.
    reservationExpiredDialog?.dismissAllowingStateLoss()
  }

  override fun hideCountdown() {
    // Skipped when detached, since getString and childFragmentManager need a host.
    if (isAdded) {
      val fragmentTag = MessageDialogFragment::class.tagName()
      childFragmentManager.beginTransaction().apply {
        val msgHeader = getString(R.string.vehicle_expiration_dialog_title)
        val msgContent = getString(R.string.vehicle_expiration_dialog_subtitle)
        val msgButton = getString(R.string.vehicle_expiration_dialog_button)
        // Built with isCancelable false, and presenter.onDismissCancelledDialog is passed as its
        // onDismiss.
        val dialog = MessageDialogFragment.create(
          icon = R.drawable.ic_reservation_expired,
          title = msgHeader,
          subtitle = msgContent,
          action = msgButton,
          isCancelable = false,
          onDismiss = presenter::onDismissCancelledDialog
        )
        reservationExpiredDialog = dialog

        // Committed with commitAllowingStateLoss so the add still goes through after
        // onSaveInstanceState, though the dialog may then not be restored.
        add(dialog, fragmentTag)
      }.commitAllowingStateLoss()
    }
  }

  override fun hideExitDialog() {
    // No popup is built while the fragment has no context.
    context?.let {
      // The wrapper applies the OptionsPopupMenu style, and the popup is anchored below the
      // options button.
      val wrapper = ContextThemeWrapper(it, R.style.OptionsPopupMenu)
      optionsMenu = PopupMenu(wrapper, binding.optionsButton, Gravity.BOTTOM)
      val menuInflater = optionsMenu?.menuInflater
      menuInflater?.inflate(R.menu.reservation_countdown_options, optionsMenu?.menu)
      optionsMenu?.setOnMenuItemClickListener(::onOptionsMenuItemClick)
      optionsMenu?.show()
    }
  }

  override fun showExitDialog() {
    menuButtonCallback?.invoke()
  }

  // Clicks arriving within one second of the previous handled click are ignored
  override fun prepareViews() = with(binding) {
    // Names the fragment's presenter explicitly, because the click lambdas run inside
    // with(binding).
    val presenter = this@ReservationCountdownFragment.presenter
    // Each button keeps its own timestamp, local to this call, so the two buttons debounce
    // independently. With a last click at 10 000 ms, a tap at 10 800 is ignored (800 ≤ 1000) and
    // one at 11 001 passes.
    var mapLastClick = 0L
    mapMenuButton.setOnClickListener {
      val currentTime = SystemClock.elapsedRealtime()
      if (currentTime - mapLastClick > 1000) {
        mapLastClick = SystemClock.elapsedRealtime()
        // The map button reports onCancelDialogShown and the options button reports
        // onCancelDialogHidden.
        presenter.onCancelDialogShown()
      }
    }

    var optionsLastClick = 0L
    optionsButton.setOnClickListener {
      val currentTime = SystemClock.elapsedRealtime()
      if (currentTime - optionsLastClick > 1000) {
        optionsLastClick = SystemClock.elapsedRealtime()
        presenter.onCancelDialogHidden()
      }
    }
  }

  override fun initViews(savedInstanceState: Bundle?) {
    // The second argument is true only on a fresh start, not when the fragment is restored from
    // saved state.
    presenter.attach(this, savedInstanceState == null)
  }

  override fun showReservationReady() {
    binding.reservationText.text = getString(R.string.reservation_ready_text)
  }

  override fun hideLoading() = with(binding) {
    // Slides in only from GONE, so a container that is INVISIBLE or already visible is left as it
    // is.
    if (countdownContainer.visibility == View.GONE) {
      countdownContainer.slideDownAndShow()
    }
  }

  override fun hideProgressIndicator() = with(binding) {
    // Fades out only while VISIBLE, so calls made while hidden do nothing.
    if (countdownContainer.visibility == View.VISIBLE) {
      countdownContainer.fadeOut()
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReservationCountdownBinding {
    // Passing false leaves attaching the returned root to the container to the fragment machinery.
    return ReservationCountdownBinding.inflate(inflater, container, false)
  }

  override fun onDestroyView() {
    // Dismisses any expiry dialog before super tears the view down.
    showReservationNotReadyError()
    super.onDestroyView()
  }

  override fun showReservationText(text: String) {
    binding.reservationText.text = text
  }

  override fun showCountdownTime(time: String) {
    binding.countdownTime.text = getString(R.string.countdown_time_format, time)
  }

  private fun onOptionsMenuItemClick(menuItem: MenuItem): Boolean {
    // Any item other than stop booking goes to checkFragment.
    when (menuItem.itemId) {
      R.id.action_stop_booking -> presenter.onStopBooking()
      else -> checkFragment()
    }
    // Returning true marks every item click as handled.
    return true
  }

  companion object Factory {
    /**
     * Create the fragment through this, not the constructor, so that the menu callback is set.
     */
    fun newInstance(onMenuButtonClicked: () -> Unit): ReservationCountdownFragment =
      ReservationCountdownFragment().apply {
        menuButtonCallback = onMenuButtonClicked
      }
  }
}
