/*
 * Acts as the passive view for LorneRexPresenter. Button clicks are forwarded to the presenter,
 * and the presenter calls back through the LorneRexView methods to update the status panel,
 * booking fields, gauge, dialogs and bottom sheet state. initViews hides the sheet and then
 * attaches the presenter. Sheet slides and hiding are reported to the host through the
 * onHeightChange callback given to create. A Bluetooth state receiver is registered in onStart and
 * unregistered in onStop, and a flag keeps the two calls paired.
 */
package app.lornerex.ui

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingFragment
import app.lornerex.databinding.LorneRexBinding
import app.lornerex.di.lorneRexDI
import app.lornerex.resources.LorneRexColors
import app.lornerex.resources.LorneRexDrawables
import app.lornerex.resources.LorneRexStrings
import app.lornerex.resources.LorneRexTheme
import app.dialog.DecisionDialog
import app.ui.util.checkFragment
import app.maps.geo.dpToPx
import app.ui.util.expandOnDrag
import app.ui.util.runIfNotExpanded
import extensions.hide
import extensions.show
import app.ui.view.tag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import deeplink.DeepLinkRequest
import org.kodein.di.instance
import seat.code.emobility.car.sysara.broadcaster.BluetoothStateReceiver
import sysara.presentation2.LorneRexPresenter
import seat.code.emobility.core.view.loading.Loading
import app.crashreporting.ExceptionReport

internal class LorneRexFragment : BaseBindingFragment<LorneRexBinding>(LorneRexTheme.themeRes), LorneRexPresenter.LorneRexView {
    /**
     * The behavior is looked up from binding on every access, so it can only be used while the
     * view binding exists.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> get() = BottomSheetBehavior.from(this@LorneRexFragment.binding.bottomSheet)
    /**
     * Set only by create. An instance made any other way keeps null here, so height reports are
     * skipped without error.
     */
    private var onHeightChange: ((Int, Int) -> Unit)? = null
    /**
     * Keeps registration and unregistration paired across repeated onStart/onStop calls.
     * Unregistering a receiver that is not registered makes Android throw
     * IllegalArgumentException.
     */
    private var receiverRegistered = false

    companion object Factory {
        /**
         * The callback gets the value computed in onSlide, and gets 0 for both arguments when the
         * sheet becomes hidden.
         */
        fun create(onHeightChange: (contentHeight: Int, extraPadding: Int) -> Unit): LorneRexFragment {
            return LorneRexFragment().apply {
                this.onHeightChange = onHeightChange
            }
        }
    }

    /**
     * Dependencies are resolved lazily from the lorneRexDI container on first access, not at
     * construction.
     */
    private val presenter: LorneRexPresenter by lorneRexDI().instance()

    private val exceptionReport: ExceptionReport by lorneRexDI().instance()

    private val loading: Loading by lorneRexDI().instance()

    /**
     * Receives the current context, which may be null, together with the command lambda that the
     * presenter passes to withVehicleId.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by lorneRexDI().instance()

    private val broadCastReceiver: BluetoothStateReceiver by lorneRexDI().instance()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LorneRexBinding {
        return LorneRexBinding.inflate(inflater, container, false)
    }

    override fun prepareViews() {
        with(binding) {
            // Clicks within one second of the previous accepted click are ignored
            var lastEvvoVexClick = 0L
            evvoVex.setOnClickListener {
                // The timestamp changes only on accepted clicks. Because it starts at 0, the first
                // click always passes. For example, clicks at 5000, 5600 and 6100 ms give
                // differences of 600 (ignored) and 1100 (accepted).
                if (SystemClock.elapsedRealtime() - lastEvvoVexClick > 1000L) {
                    lastEvvoVexClick = SystemClock.elapsedRealtime()
                    presenter.onEvvoVex()
                }
            }
            // Each button keeps its own timestamp, so a lock click does not throttle an unlock
            // click.
            var lastLockCarClick = 0L
            lockCar.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastLockCarClick > 1000L) {
                    lastLockCarClick = SystemClock.elapsedRealtime()
                    presenter.onLockCar()
                }
            }
            var lastUnlockCarClick = 0L
            unlockCar.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastUnlockCarClick > 1000L) {
                    lastUnlockCarClick = SystemClock.elapsedRealtime()
                    presenter.onUnlockCar()
                }
            }
            this@LorneRexFragment.bottomSheet.expandOnDrag()
            this@LorneRexFragment.bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val minPaddingTopAsBasePadding = context?.dpToPx(0f)?.toInt() ?: 0
                    // Example: a measured height of 800 px with top at 300 px reports 500.
                    val heightDiff = (bottomSheet.measuredHeight - bottomSheet.top)
                    onHeightChange?.invoke(heightDiff, minPaddingTopAsBasePadding)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Only the hidden state is reported to the host. Every other state runs
                        // checkFragment instead.
                        BottomSheetBehavior.STATE_HIDDEN -> onHeightChange?.invoke(0, 0)
                        else -> checkFragment()
                    }
                }
            })
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Hiding first means that a showContent call made during attach is not undone afterwards.
        // The sheet then appears only when the presenter asks for it.
        hideBottomSheetOnStart()
        // firstTime is true only when there is no saved instance state, not when the fragment is
        // restored.
        presenter.attach(view = this, firstTime = savedInstanceState == null)
    }

    override fun withVehicleId(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    /**
     * Scanning and connecting both show the panel with a spinner. The not-able-to-connect state
     * keeps the panel but hides the spinner.
     */
    override fun showScanningLoading() {
        with(binding.status) {
            root.show()
            progressBar.show()
            statusText.text = getString(LorneRexStrings.statusScanning)
        }
    }

    override fun showConnectingLoading() {
        with(binding.status) {
            root.show()
            progressBar.show()
            statusText.text = getString(LorneRexStrings.statusConnecting)
        }
    }

    override fun showNotAbleToConnect() {
        with(binding.status) {
            root.show()
            progressBar.hide()
            statusText.text = getString(LorneRexStrings.statusNotAbleToConnect)
        }
    }

    /**
     * Command loading uses the injected Loading sheet with this fragment as owner, separate from
     * the inline status panel.
     */
    override fun showCommandLoading() {
        loading.showSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    /**
     * Hides the whole status panel, including the text set by the three status methods above.
     */
    override fun hideActiveSearchLoading() {
        binding.status.root.hide()
    }

    override fun setBookingNumber(value: String) {
        binding.bookingNumber.text = value
    }

    /**
     * Uses INVISIBLE so the model row keeps its space. Only null or empty text hides it, so
     * whitespace-only text stays visible.
     */
    override fun setBookingDetails(value: String?) {
        with(binding.model) {
            if (value.isNullOrEmpty()) {
                text = ""
                visibility = View.INVISIBLE
            } else {
                text = value
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike the model row, the address is hidden for blank text too, and GONE collapses its
     * space.
     */
    override fun setAddress(value: String?) {
        with(binding.address) {
            if (value.isNullOrBlank()) {
                text = ""
                visibility = View.GONE
            } else {
                text = value
                visibility = View.VISIBLE
            }
        }
    }

    override fun showEvvoVex() {
        // The dialog is added through childFragmentManager only while the fragment is added.
        // Otherwise the call does nothing.
        if (isAdded) {
            val finishDialogTag: String = DecisionDialog::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                DecisionDialog.build(
                    icon = LorneRexDrawables.finishTripIcon,
                    iconTint = LorneRexColors.dialogIconTint,
                    title = getString(LorneRexStrings.finishTripConfirmationTitle),
                    subtitle = getString(LorneRexStrings.finishTripConfirmationSubtitle),
                    positive = getString(LorneRexStrings.finishTripConfirmationButton),
                    negative = getString(LorneRexStrings.genericDialogButtonCancel),
                    onPositive = { presenter.onEvvoVexConfirmed() }
                ) {
                    // Trailing lambda passed to build. Of the three DecisionDialogs shown here,
                    // only this one passes it.
                    checkFragment()
                },
                finishDialogTag
            )
            // commit schedules the transaction asynchronously, so the dialog is not present in the
            // manager until it runs.
            transaction.commit()
        }
    }

    override fun showGenericError() {
        if (isAdded) {
            val genericErrorTag: String = DecisionDialog::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                DecisionDialog.build(
                    icon = LorneRexDrawables.connectionFailedIcon,
                    iconTint = LorneRexColors.dialogIconTintError,
                    title = getString(LorneRexStrings.connectionFailedTitle),
                    subtitle = getString(LorneRexStrings.connectionFailedSubtitle),
                    positive = getString(LorneRexStrings.connectionFailedButtonSettings),
                    negative = getString(LorneRexStrings.connectionFailedButton),
                    onPositive = presenter::onCallSupport
                ),
                genericErrorTag
            )
            transaction.commit()
        }
    }

    override fun showCombustionFuel(range: Int, gauge: Int) {
        // Fuel and battery share the same gauge view, and only the drawable passed to it differs.
        binding.gauge.setValues(range, gauge, LorneRexDrawables.combustionGauge)
    }

    override fun showElectricBattery(range: Int, gauge: Int) {
        binding.gauge.setValues(range, gauge, LorneRexDrawables.electricGauge)
    }

    override fun showContent() {
        // Expands only when the sheet is not already expanded.
        bottomSheet.runIfNotExpanded { bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun hideScreen() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showUnlockError(exception: Throwable) {
        // The error is only recorded. Nothing is shown to the user here.
        exceptionReport.recordException(exception)
    }

    override fun showBluetoothDisabledMessage() {
        if (isAdded) {
            val bluetoothNotGrantedTag: String = DecisionDialog::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                DecisionDialog.build(
                    icon = LorneRexDrawables.bluetoothOffIcon,
                    iconTint = LorneRexColors.dialogIconTint,
                    title = getString(LorneRexStrings.bluetoothOffTitle),
                    subtitle = getString(LorneRexStrings.bluetoothOffSubtitle),
                    positive = getString(LorneRexStrings.bluetoothOffButtonSettings),
                    negative = getString(LorneRexStrings.bluetoothOffButton),
                    onPositive = presenter::onRetry
                ),
                bluetoothNotGrantedTag
            )
            transaction.commit()
        }
    }

    override fun showSupportDialog() {
        val intent = Intent()
        intent.action = Settings.ACTION_SETTINGS
        // Uses an implicit intent, and startActivity throws if no activity can handle it.
        startActivity(intent)
    }

    override fun showRetryOption() {
        val intent = Intent()
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // The receiver is active only between onStart and onStop, so Bluetooth changes made while
        // the fragment is stopped are not received.
        registerBluetoothReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterBluetoothReceiver()
    }

    private fun hideBottomSheetOnStart() {
        hideScreen()
    }

    private fun registerBluetoothReceiver() {
        if (!receiverRegistered) {
            // The flag is set before registering, so a second onStart skips registration.
            receiverRegistered = true
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            // The three-argument overload with an export flag exists only from API 33. Older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().registerReceiver(broadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                requireContext().registerReceiver(broadCastReceiver, filter)
            }
        }
    }

    private fun unregisterBluetoothReceiver() {
        if (receiverRegistered) {
            // If the fragment has no context, the unregister call is skipped, but the flag is
            // still cleared.
            context?.unregisterReceiver(broadCastReceiver)
            receiverRegistered = false
        }
    }
}
