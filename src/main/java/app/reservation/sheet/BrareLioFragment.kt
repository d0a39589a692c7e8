/*
 * Shows a reserved vehicle in a bottom sheet and acts as the presenter's view. initViews hides the
 * sheet and attaches the presenter, telling it whether this is a fresh start. The presenter then
 * drives the screen through the view callbacks: it expands or hides the sheet, fills the vehicle
 * card, shows loading and decision dialogs, and launches permission requests whose results go back
 * to it. While the sheet moves, its visible height and a 10 dp padding go to the onHeightChange
 * callback set in create, and (0, 0) is sent once the sheet is hidden.
 */
package app.reservation.sheet

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingFragment
import app.dialog.DecisionDialog
import app.ui.util.checkFragment
import app.maps.geo.dpToPx
import app.ui.util.expandOnDrag
import app.ui.util.loadImage
import app.ui.util.openBluetoothSettings
import app.ui.util.runIfNotExpanded
import app.ui.util.showLocationOffDialog
import app.ui.util.showNotGrantedDialog
import app.ui.util.showSettingsDialog
import app.ui.util.showUnknownErrorDialog
import booking.vehicle.BookingWithVehicle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import seat.code.emobility.core.view.loading.Loading
import databinding.VehicleReservationSheetBinding
import deeplink.DeepLinkRequest
import di.reservationSheetDI
import extensions.hide
import extensions.show
import extensions.tagOf
import org.kodein.di.instance
import resources.Colors
import resources.Drawables
import resources.Inflaters
import resources.Strings
import vehiclegauge.gaugeColor
import brarelio.presentation.BrareLioPresenter
import brarelio.presentation.BrareLioPresenter.BrareLioView

class BrareLioFragment : BaseBindingFragment<VehicleReservationSheetBinding>(Inflaters.brareLio),
    BrareLioView {

    /**
     * These three are resolved by type from the reservationSheetDI container through Kodein
     * delegates.
     */
    private val presenter by reservationSheetDI.instance<BrareLioPresenter>()
    private val navigate : (Context?, (String) -> DeepLinkRequest) -> Unit by reservationSheetDI.instance()
    private val loading : Loading by reservationSheetDI.instance()

    /**
     * This is built on first use, which is hideSheet inside initViews, so binding.bottomSheet must
     * already be inflated by then.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * The launcher is registered as a field initializer, before the fragment is created, as the
     * Activity Result API requires. The permission-to-granted map goes to the presenter unchanged.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        presenter.onBluetoothPermissionsResult(result)
    }

    /**
     * Only create sets this. A fragment built by the no-argument constructor, as on system
     * recreation, keeps it null, and its height updates are dropped.
     */
    private var onHeightChange: ((Int, Int) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = VehicleReservationSheetBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The sheet starts hidden, and nothing is visible until the presenter calls hideLoading,
        // which expands it.
        hideSheet()

        // The second argument is true only when no saved state exists, meaning first creation and
        // not restoration.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun prepareViews() {
        // Clicks within one second of the last handled one are ignored
        var lastCancelClick = 0L
        binding.cancelBooking.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastCancelClick > 1000L) {
                lastCancelClick = SystemClock.elapsedRealtime()
                presenter.dismissView()
            }
        }

        // Each listener keeps its own timestamp in its closure. For example, clicks at 5000 ms and
        // 5800 ms differ by 800, which is not over 1000, so the second click is ignored.
        var lastStartClick = 0L
        binding.startBooking.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastStartClick > 1000L) {
                lastStartClick = SystemClock.elapsedRealtime()
                presenter.onStartTrip()
            }
        }

        bottomSheet.expandOnDrag()

        bottomSheet.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                @SuppressLint("SwitchIntDef")
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Only the hidden state is handled. It reports zero height and padding so
                        // the host can drop any offset it keeps for the sheet.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            onHeightChange?.invoke(0, 0)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // This converts 10 dp to pixels and falls back to 0 when the fragment has no
                    // context.
                    val padding = context?.dpToPx(10f)?.toInt() ?: 0
                    // This is the visible part of the sheet. For example, a measuredHeight of 800
                    // and a top of 300 give 500 px.
                    val height = bottomSheet.measuredHeight - bottomSheet.top

                    onHeightChange?.invoke(height, padding)
                }
            }
        )
    }

    /**
     * This opens the system Bluetooth settings through the context extension. requireContext
     * throws if the fragment is detached.
     */
    override fun showCancelBookingDialog() {
        requireContext().openBluetoothSettings()
    }

    override fun showPreparationFinished() {
        binding.startBooking.show()
    }

    override fun showReady() {
        binding.startBooking.hide()
    }

    override fun showLocationPermissionRationale() {
        showSettingsDialog()
    }

    override fun showBluetoothPermissionsRequest() {
        showNotGrantedDialog()
    }

    override fun runCommand(command : (String) -> DeepLinkRequest) {
        // The context may be null here, and navigate receives it as is.
        navigate(context, command)
    }

    override fun showCancelling() {
        loading.showSheet(this)
    }

    override fun hideContent() {
        loading.dismissSheet(this)
    }

    override fun hideLoading() {
        bottomSheet.runIfNotExpanded {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun showLoadingIndicator() {
        // Setting the hidden state fires the STATE_HIDDEN branch of the callback once prepareViews
        // has registered it.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showError() {
        showUnknownErrorDialog()
    }

    override fun showLocationUnavailable() {
        showLocationOffDialog(Strings.locationUnavailableMessage)
    }

    /**
     * Nothing closes here. A confirmation dialog appears first, and the presenter's
     * onCancelBookingConfirmed runs only from its positive button.
     */
    override fun dismiss() {
        showCancelConfirmation(presenter::onCancelBookingConfirmed)
    }

    override fun showBluetoothUnavailable() {
        // This returns early when detached, because getString and childFragmentManager need an
        // attached fragment.
        if (!isAdded) return

        // Only the positive button has an action, and it hands control to
        // presenter.onCancelBookingRequested. The negative button just closes the dialog.
        val fragment = DecisionDialog.build(
            icon = Drawables.bluetoothOffIcon,
            iconTint = Colors.iconTint,
            title = getString(Strings.bluetoothOffTitle),
            subtitle = getString(Strings.bluetoothOffSubtitle),
            positive = getString(Strings.bluetoothOffSettingsButton),
            negative = getString(Strings.bluetoothOffButton),
            buttonsAlignment = DecisionDialog.ButtonsAlignment.HORIZONTAL,
            onPositive = presenter::onCancelBookingRequested)

        // The dialog is tagged by its class name. commit schedules the transaction and does not
        // run it immediately.
        childFragmentManager.beginTransaction().add(fragment, tagOf(DecisionDialog::class)).let {
            it.commit()
        }
    }

    override fun showBooking(booking: BookingWithVehicle) {
        binding.apply {
            vehicleCard.setLicensePlate(booking.licensePlate)
            picture.loadImage(booking.vehicleImage)
            vehicleCard.setModel(booking.model)
            vehicleCard.setRangeAndGauge(
                booking.range,
                booking.gauge,
                booking.gaugeColor
            )
            vehicleCard.setLabel(booking.label)
        }
    }

    override fun showBluetoothPermissionRationale() {
        // On API 31 (S) and later, the request covers both location permissions plus
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Below that, it covers the two location permissions
        // only.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) bluetoothPermissions else locationPermissions

        permissionLauncher.launch(permissions)
    }

    companion object {

        /**
         * The callback receives the visible sheet height in pixels and the padding in pixels.
         */
        fun create(onHeightChange: (Int, Int) -> Unit): BrareLioFragment =
            BrareLioFragment().apply {
                this.onHeightChange = onHeightChange
            }

        private val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /**
         * BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist from API 31, so this array is read only
         * behind the SDK check.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        private val bluetoothPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    }

    private fun hideSheet() {
        showLoadingIndicator()
    }

    private fun showCancelConfirmation(confirmationCancelBlock: () -> Unit) {
        if (!isAdded) return

        // The positive button runs the supplied block, and the negative button calls
        // checkFragment.
        val fragment = DecisionDialog.build(
            icon = Drawables.cancelIcon,
            iconTint = Colors.iconTint,
            title = getString(Strings.cancelConfirmationTitle),
            positive = getString(Strings.cancelConfirmationPositive),
            negative = getString(Strings.cancelConfirmationNegative),
            buttonsAlignment = DecisionDialog.ButtonsAlignment.HORIZONTAL,
            onPositive = confirmationCancelBlock,
            onNegative = {
                checkFragment()
            })

        childFragmentManager.beginTransaction().add(fragment, tagOf(DecisionDialog::class)).let {
            it.commit()
        }
    }
}
