/*
 * Shows a vehicle's details in a bottom sheet and sends button taps and sheet dismissal to the
 * presenter, which drives the screen back through the View2 callbacks. prepareViews sets up
 * debounced click handlers and a sheet callback that reports the sheet's height to the host
 * through onHeightChange. initViews hides the sheet and attaches the presenter, telling it whether
 * this is a first creation, and hideLoading later expands the sheet. The showUserService methods
 * choose between the book and navigate buttons and the directions button.
 */
package app.vehicledetail.ui

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingFragment
import deeplink.DeepLinkRequest
import app.dialog.DecisionDialog
import extensions.classTag
import extensions.gone
import extensions.visible
import app.ui.util.checkFragment
import app.maps.geo.dpToPx
import app.ui.util.loadImage
import app.ui.util.runIfNotExpanded
import app.ui.util.showErrorDialog
import app.vehicle.Vehicle
import app.vehicledetail.format.formatVehicleLabel
import app.vehicledetail.vehicleDetailDi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.kodein.di.instance
import calsafen.R
import calsafen.databinding.VehicleDetailBinding
import calsafen.presentation.CalsaFenPresenter

class CalsaFenFragment: BaseBindingFragment<VehicleDetailBinding>(R.layout.vehicle_detail), CalsaFenPresenter.View2 {

    private val presenter: CalsaFenPresenter by vehicleDetailDi.instance()
    /**
     * Takes the current context, which may be null, and a function that builds a deep link request
     * from a URI.
     */
    private val navigate: (Context?, (deepLinkUri: String) -> DeepLinkRequest) -> Unit by vehicleDetailDi.instance()

    /**
     * Set through newInstance; while it is null, height updates are dropped.
     */
    internal var onHeightChange: ((heightFromBottom: Int, topMinusHeight: Int) -> Unit)? = null
    /**
     * Set when a drag starts and cleared when the sheet expands, so it shows whether the latest
     * drag ended without expanding.
     */
    private var isSheetExpanded = false

    /**
     * Looked up from the current binding on each access, not cached.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> get() = BottomSheetBehavior.from(binding.bottomSheet)

    companion object {

        /**
         * The callback lives in a field, not in arguments, and is cleared in onDestroy; the host
         * sets it again on a fragment that the system recreates.
         */
        fun newInstance(onHeightChange: (heightFromBottom: Int, topMinusHeight: Int) -> Unit): CalsaFenFragment =
            CalsaFenFragment().apply {
                this.onHeightChange = onHeightChange
            }
    }

    override fun prepareViews() {
        // Each button ignores clicks that follow the previous accepted one within a second
        binding.run {
            val navigateToPresenter = presenter
            var navigateToLastClick = 0L
            navigateTo.setOnClickListener {
                // Each button keeps its own timestamp. For example, a tap at 5000 ms is accepted,
                // a tap at 5800 ms is ignored and a tap at 6001 ms is accepted again.
                if (SystemClock.elapsedRealtime() - navigateToLastClick > 1000L) {
                    navigateToLastClick = SystemClock.elapsedRealtime()
                    navigateToPresenter.onNavigateTo()
                }
            }

            val bookNowPresenter = presenter
            var bookNowLastClick = 0L
            bookNow.setOnClickListener {
                if (SystemClock.elapsedRealtime() - bookNowLastClick > 1000L) {
                    bookNowLastClick = SystemClock.elapsedRealtime()
                    bookNowPresenter.onBookNow()
                }
            }

            val directionsPresenter = presenter
            var directionsLastClick = 0L
            directions.setOnClickListener {
                if (SystemClock.elapsedRealtime() - directionsLastClick > 1000L) {
                    directionsLastClick = SystemClock.elapsedRealtime()
                    // Directions calls the same presenter method as navigateTo, and the two
                    // showUserService methods never leave both buttons visible.
                    directionsPresenter.onNavigateTo()
                }
            }
        }

        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 10 dp converted to pixels, or 0 when the fragment has no context.
                val topMinusHeightInDp: Int = context?.dpToPx(10f)?.toInt() ?: 0
                // For example, a measured height of 800 px with top at 300 reports 500 px.
                val heightFromBottom: Int = bottomSheet.measuredHeight - bottomSheet.top
                onHeightChange?.invoke(heightFromBottom, topMinusHeightInDp)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        isSheetExpanded = true
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isSheetExpanded = false
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Height zero tells the host the sheet is gone, whether or not the
                        // presenter is told to close.
                        onHeightChange?.invoke(0, 0)
                        // The presenter is told to close only when a hide follows a drag with no
                        // expanded state in between. A hide from dismiss after the sheet has
                        // expanded does not call onClose.
                        if (isSheetExpanded) {
                            isSheetExpanded = false
                            presenter.onClose()
                        }
                    }

                    else -> {
                        // Collapsed, settling and any other remaining states all go to
                        // checkFragment.
                        this@CalsaFenFragment.checkFragment()
                    }
                }
            }
        })

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starting hidden means the sheet appears only when hideLoading expands it. firstTime is
        // true only when there is no saved state.
        collapseSheetOnStart()
        presenter.attach(this, firstTime = savedInstanceState == null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VehicleDetailBinding =
        VehicleDetailBinding.inflate(inflater, container, false)

    override fun showUserServiceInactive() {
        binding.run {
            bookNow.gone()
            navigateTo.gone()
            directions.visible()
        }
    }

    override fun showUserServiceActive() {
        binding.run {
            directions.gone()
            navigateTo.visible()
            bookNow.visible()
        }
    }

    override fun dismiss() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun runCommand(command: (deepLinkUri: String) -> DeepLinkRequest) {
        // The context can be null if the fragment is detached, and navigate receives it as it is.
        navigate.invoke(context, command)
    }

    override fun showVehicle(vehicle: Vehicle) {
        binding.vehicleInfo.run {
            licensePlate = vehicle.licensePlate
            // The picture lives outside vehicleInfo, so it is loaded through the outer binding.
            binding.picture.loadImage(vehicle.image)
            model = vehicle.model
            setEnergy(vehicle.range, vehicle.gauge, formatVehicleLabel(vehicle))
            label = vehicle.label
        }
    }

    override fun hideLoading() {
        bottomSheet.runIfNotExpanded {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun showBookingError() {
        showErrorDialog()
    }

    override fun showBookingUnavailable() {
        // getString and childFragmentManager need an attached fragment, so when the fragment is
        // detached the dialog is skipped.
        if (isAdded) {
            val tag = classTag(DecisionDialog::class)
            val transaction = childFragmentManager.beginTransaction()
            val title = getString(R.string.mb_mandatory_error_dialog_title)
            val text = getString(R.string.mb_mandatory_error_dialog_subtitle)
            val button = getString(R.string.mb_mandatory_error_dialog_button_primary)
            val negativeButton = getString(R.string.error_dialog_back_to_map_link)
            transaction.add(
                DecisionDialog.build(
                    icon = R.drawable.ic_error_dialog,
                    iconTint = R.color.error_dialog_icon,
                    title = title,
                    subtitle = text,
                    positive = button,
                    negative = negativeButton,
                    isCancelable = true,
                    buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                    onPositive = presenter::onNavigateToWallet,
                ),
                tag
            )
            transaction.commit()
        }
    }

    override fun onDestroy() {
        // Clearing the host lambda here stops later sheet callbacks from reaching the host.
        onHeightChange = null
        super.onDestroy()
    }

    private fun collapseSheetOnStart() {
        // Hiding the sheet with dismiss leaves isSheetExpanded false, so the resulting hidden
        // state does not call onClose.
        dismiss()
    }
}
