/*
 * A toolbar fragment that acts as the passive view of VelsaBexPresenter. It forwards button taps
 * and menu choices to the presenter, and it renders what the presenter asks for: time or
 * reservation text, activated or paused colors, toolbar visibility and option menus. The presenter
 * comes from velsaBexDi and is attached in initViews. Popup menus are built on demand and kept in
 * optionsMenu so hideToolbar can dismiss the latest one. Booking detail is opened through an
 * activity-result launcher, and a returned code of 111 makes the presenter refresh.
 */
package booking.toolbar

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.base.BaseBindingFragment
import app.ui.util.finishHostActivity
import app.ui.util.slideDownAndShow
import app.ui.util.slideUpAndHide
import velsabex.R
import velsabex.databinding.VelsaBexLayoutBinding
import velsabex.di.velsaBexDi
import velsabex.presentation.VelsaBexPresenter
import imageext.tint
import app.result.contract.IntentResultContract as ResultContract
import org.kodein.di.instance
import seat.code.galnotec.booking.detail.view.BookingDetailActivity
import common.createIntent
import extensions.hide
import extensions.show

class VelsaBexFragment : BaseBindingFragment<VelsaBexLayoutBinding>(R.layout.fragment_booking_toolbar), VelsaBexPresenter.VelsaBexView {

    private val presenter by velsaBexDi().instance<VelsaBexPresenter>()

    /**
     * registerForActivityResult must run before the fragment is created, so it is done as a field
     * initializer. Only result code 111 triggers onBookingUpdated; any other result is ignored.
     */
    private val activityLauncher = registerForActivityResult(ResultContract()) { result ->
        if (result.resultCode == 111) {
            presenter.onBookingUpdated()
        }
    }

    /**
     * This is set only by Factory.create. A fragment built any other way, including the
     * framework's no-argument recreation, keeps null here, so openBookingDetail does nothing.
     */
    private var menuCallback: (() -> Unit)? = null

    /**
     * Only inflateMenu assigns this, which is why hideToolbar checks isInitialized first.
     */
    private lateinit var optionsMenu: PopupMenu

    companion object Factory {
        fun create(onMenuButtonClicked: () -> Unit): VelsaBexFragment {
            val fragment = VelsaBexFragment().apply {
                this.menuCallback = onMenuButtonClicked
            }
            return fragment
        }
    }

    override fun prepareViews() {
        // Taps within one second of the last handled one are ignored
        var lastMapMenuClick = 0L
        binding.mapMenuButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastMapMenuClick > 1000L) {
                lastMapMenuClick = SystemClock.elapsedRealtime()
                presenter.onViewClosed()
            }
        }
        // Each button has its own timestamp, so a tap on one never blocks the other. Example: a
        // tap at 5000 ms is handled, 5800 is ignored, and 6100 is handled because 1100 > 1000.
        // Both timestamps restart at 0 whenever prepareViews runs.
        var lastOptionsClick = 0L
        binding.optionsButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastOptionsClick > 1000L) {
                lastOptionsClick = SystemClock.elapsedRealtime()
                presenter.onOptionsButtonClicked()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on a fresh start with no saved state, so the presenter can tell a
        // first attach from a restore.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VelsaBexLayoutBinding =
        VelsaBexLayoutBinding.inflate(inflater, container, false)

    /**
     * This and showReservationDates write the same two text views. They differ only in the label
     * and in whether the counter icon is visible.
     */
    override fun showCurrentTime(time: String) {
        binding.timeText.text = time
        binding.descriptionText.text = getString(R.string.time_label)
        binding.toolbarTimeCounterIcon.hide()
    }

    override fun showLoading() {
        binding.optionsButton.hide()
    }

    override fun showReservationDates(reservationDates: String?) {
        binding.timeText.text = reservationDates
        binding.descriptionText.text = getString(R.string.reservation_label)
        binding.toolbarTimeCounterIcon.show()
    }

    /**
     * Each call builds a new PopupMenu anchored below optionsButton and overwrites optionsMenu.
     * The returned menu and the field are the same object, so callers may show either one.
     */
    private fun inflateMenu(context: Context, menu: Int): PopupMenu {
        val contextWrapper = ContextThemeWrapper(context, R.style.Booking26BookingPopupMenuStyle)
        optionsMenu = PopupMenu(contextWrapper, binding.optionsButton, Gravity.BOTTOM).apply {
            menuInflater.inflate(menu, this.menu)
        }
        return optionsMenu
    }

    override fun hideToolbar() {
        if (::optionsMenu.isInitialized) {
            optionsMenu.dismiss()
        }
    }

    /**
     * Both arguments are color resource IDs. Tint and background receive them unchanged, and text
     * colors are resolved below.
     */
    private fun applyColors(primaryColor: Int, secondaryColor: Int) {
        binding.mapMenuButton.tint(primaryColor)
        binding.toolbarTimeCounterIcon.tint(primaryColor)
        binding.time.setBackgroundResource(secondaryColor)

        // Resolving a color needs a Context, so text colors are skipped while the fragment is
        // detached, while tints and background still apply.
        context?.let {
            val primary = ContextCompat.getColor(it, primaryColor)
            binding.descriptionText.setTextColor(primary)
            binding.timeText.setTextColor(primary)
        }
    }

    override fun showActivatedState() {
        applyColors(R.color.booking26_accent, R.color.booking26_background)

        hideResumeBookingButton()
    }

    /**
     * Paused swaps the two colors used by the activated state and slides in the paused banner,
     * which the activated state hides.
     */
    override fun showPausedState() {
        applyColors(R.color.booking26_background, R.color.booking26_accent)

        showResumeBookingButton()
    }

    override fun showStopConfirmation() {
        // Without an attached context, no menu is built or shown.
        val context = context ?: return
        val menu = inflateMenu(context, R.menu.booking_options_activated)
        menu.setOnMenuItemClickListener {
            // Detail goes to onBookingDetail, stop goes to onStopBooking, and any other item
            // finishes the host activity. Returning true marks the click as consumed.
            if (it.itemId == R.id.action_book_details) {
                presenter.onBookingDetail()
            } else if (it.itemId == R.id.action_stop_reservation) {
                presenter.onStopBooking()
            } else {
                finishHostActivity()
            }
            true
        }
        optionsMenu.show()
    }

    /**
     * This menu offers stop and other items only. Stop is forwarded, and any other choice closes
     * the host activity.
     */
    override fun showOptionsUnavailable() {
        val context = context ?: return
        val menu = inflateMenu(context, R.menu.booking_options_reserved_stop)
        menu.setOnMenuItemClickListener {
            if(it.itemId == R.id.action_stop_reservation) {
                presenter.onStopBooking()
            } else {
                finishHostActivity()
            }
            true
        }
        optionsMenu.show()
    }

    override fun showBookingId(bookingId: String) {
        val context = context ?: return
        val intent = createIntent(context, BookingDetailActivity::class.java)
        // If createIntent returns null, nothing launches. Otherwise the id travels in the extra,
        // and the screen's result comes back through activityLauncher.
        if (intent != null) {
            intent.putExtra("extra:bookingId", bookingId)
            activityLauncher.launch(intent)
        }
    }

    override fun openBookingDetail() {
        // This runs the callback given to Factory.create, if there was one.
        menuCallback?.invoke()
    }

    private fun showResumeBookingButton() {
        binding.pausedBanner.slideDownAndShow()
    }

    private fun hideResumeBookingButton() {
        binding.pausedBanner.slideUpAndHide()
    }

    override fun showToolbar() {
        // The toolbar animates in only from GONE. From INVISIBLE or VISIBLE it just becomes
        // VISIBLE without animation.
        if (binding.velsaBex.visibility == View.GONE) {
            binding.velsaBex.slideDownAndShow()
        } else {
            binding.velsaBex.visibility = View.VISIBLE
        }
    }

    override fun collapseToolbar() {
        binding.velsaBex.slideUpAndHide()
    }
}
