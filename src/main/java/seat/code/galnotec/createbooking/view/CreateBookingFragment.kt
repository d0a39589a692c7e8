/*
 * Serves as the screen-side half of booking creation and exposes a booking request to
 * CreateBookingPresenter through the CreateBookingView interface. newInstance stores every request
 * value in the fragment's arguments bundle. Each view property reads its value back from that
 * bundle, parsing enums and numbers on every access. initViews attaches the presenter. The
 * presenter then calls back into runViewCommand, close or one of the show*Dialog methods. Each
 * dialog's buttons route back to presenter methods, mostly closeView, so the presenter decides
 * what happens after every message.
 */
package seat.code.galnotec.createbooking.view

import android.content.Context
import android.os.Bundle
import app.base.BaseLayoutFragment
import deeplink.DeepLinkRequest
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog as showError
import app.booking.di.BookingDiProvider.getDi
import app.createbooking.dialog.DialogModel
import org.kodein.di.instance
import app.dialog2.CreateBookingPresenter
import res.CoreModule
import res.IconRes
import res.PassRepository
import res.StringRes
import extensions.tagOf
import androidx.core.os.bundleOf
import app.mobility.VehicleType
import app.mobility.StationType

/**
 * Holds no mutable state of its own beyond the two injected delegates. All request data lives in
 * the arguments bundle, which Android keeps across fragment recreation, so the getters return the
 * same values after a configuration change.
 */
class CreateBookingFragment : BaseLayoutFragment(PassRepository.fragmentCreateBooking),
    CreateBookingPresenter.CreateBookingView {
    companion object {
        /**
         * Stores each parameter unchanged, nulls included, under a literal "extra:" key, and keeps
         * numbers as strings for the getters to parse. Keys and getters are paired only by these
         * string literals, so renaming a key needs the matching getter changed too. For example,
         * reservationStart goes under "extra:reservationStartType" and is read back by
         * startTimestamp.
         */
        fun newInstance(
            vehicleId: String?,
            vehicleType: String?,
            stationId: String?,
            stationType: String?,
            reservationStart: String?,
            reservationEnd: String?,
            destination: String?,
            reason: String?,
            visitedPartner: String?,
            passengers: String?,
            adaptedSpaces: String?,
            destinationStationId: String?,
            passesIds: String?,
            physicalKeysRequested: Boolean?,
            vehicleGroupId: String?,
            hasDeposit: Boolean?,
        ) = CreateBookingFragment().apply { arguments = bundleOf(
            "extra:vehicleId" to vehicleId,
            "extra:vehicleType" to vehicleType,
            "extra:stationId" to stationId,
            "extra:stationType" to stationType,
            "extra:reservationStartType" to reservationStart,
            "extra:reservationEndType" to reservationEnd,
            "extra:destination" to destination,
            "extra:reason" to reason,
            "extra:visitedPartner" to visitedPartner,
            "extra:passengers" to passengers,
            "extra:adaptedSpaces" to adaptedSpaces,
            "extra:destinationStationId" to destinationStationId,
            "extra:passesIds" to passesIds,
            "extra:physicalKeysRequested" to physicalKeysRequested,
            "extra:vehicleGroupId" to vehicleGroupId,
            "extra:hasDeposit" to hasDeposit,
        ) }
    }

    /**
     * Kodein's instance() delegate resolves lazily, so the presenter is fetched from the DI
     * container on first access, which is normally initViews.
     */
    private val presenter: CreateBookingPresenter by getDi().instance()
    /**
     * Injected navigator that takes a possibly null Context and a function building a
     * DeepLinkRequest from a String; runViewCommand only forwards to it.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by getDi().instance()

    /**
     * The second argument is true only on a fresh creation and false when the fragment is restored
     * from saved state.
     */
    override fun initViews(savedInstanceState: Bundle?) = presenter.attach(this, savedInstanceState == null)

    /**
     * valueOf needs the stored string to match a VehicleType constant name exactly, including
     * case, or it throws IllegalArgumentException; an absent or null value gives null.
     */
    override val vehicleType: VehicleType? get() =
        arguments?.getString("extra:vehicleType")?.let { VehicleType.valueOf(it) }

    /**
     * Same parsing rule as vehicleType, against StationType constants.
     */
    override val stationType: StationType? get() =
        arguments?.getString("extra:stationType")?.let { StationType.valueOf(it) }

    /**
     * Reads the value passed to newInstance as destination.
     */
    override val stationName: String? get() =
        arguments?.getString("extra:destination")

    /**
     * Like the other plain string getters, returns null when the key is absent, when null was
     * passed, or when arguments is null.
     */
    override val reason: String? get() =
        arguments?.getString("extra:reason")

    /**
     * Reads the value passed to newInstance as visitedPartner.
     */
    override val endAddress: String? get() =
        arguments?.getString("extra:visitedPartner")

    /**
     * Parsed on each access with toInt, so "3" gives 3, while "3.0" or " 3" throws
     * NumberFormatException.
     */
    override val passengerCount: Int? get() =
        arguments?.getString("extra:passengers")?.toInt()

    /**
     * Reads the value passed as adaptedSpaces, with the same toInt parsing and failure cases as
     * passengerCount.
     */
    override val durationMinutes: Int? get() =
        arguments?.getString("extra:adaptedSpaces")?.toInt()

    /**
     * Reads the value passed to newInstance as destinationStationId.
     */
    override val currencyCode: String? get() =
        arguments?.getString("extra:destinationStationId")

    /**
     * Reads the value passed to newInstance as vehicleId.
     */
    override val bookingId: String? get() =
        arguments?.getString("extra:vehicleId")

    /**
     * Reads the value passed to newInstance as stationId.
     */
    override val startAddress: String? get() =
        arguments?.getString("extra:stationId")

    // Pass ids arrive as one ", "-separated string
    override val addOns: List<String>? get() =
        arguments?.getString("extra:passesIds")?.let { it.split(", ").toList() }

    /**
     * Bundle.getBoolean returns a non-null value, defaulting to false, so a null hasDeposit passed
     * to newInstance also reads as false; only a null arguments bundle yields null here.
     */
    override val isAlvaLinFlag: Boolean? get() =
        arguments?.getBoolean("extra:hasDeposit")

    /**
     * Reads the value passed to newInstance as vehicleGroupId.
     */
    override val customerNote: String? get() =
        arguments?.getString("extra:vehicleGroupId")

    /**
     * Parsed with toLong on each access, so "1234" gives 1234L, while an empty or non-numeric
     * string throws NumberFormatException.
     */
    override val startTimestamp: Long? get() =
        arguments?.getString("extra:reservationStartType")?.toLong()

    /**
     * Like isAlvaLinFlag, a missing key reads as false, not null.
     */
    override val isScheduled: Boolean? get() =
        arguments?.getBoolean("extra:physicalKeysRequested")

    /**
     * Same toLong parsing as startTimestamp, applied to the reservationEnd value.
     */
    override val endTimestamp: Long? get() =
        arguments?.getString("extra:reservationEndType")?.toLong()

    /**
     * Shows the shared unknown-error dialog with the given text, and dismissing it hands control
     * back to presenter.closeView.
     */
    override fun showErrorMessage(errorMessage: String) =
        showError(errorMessage, onDismiss = presenter::closeView)

    /**
     * The command is not invoked here; it is passed on to navigate together with the current
     * context, which is null when the fragment is detached.
     */
    override fun runViewCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun close() {
        finishHostActivity()
    }

    /**
     * Every show*Dialog method follows this shape. Returning early when the fragment is not added
     * avoids touching childFragmentManager, which throws when the fragment is not attached. Each
     * dialog is non-cancelable, so the presenter hears of it only through the dialog's own button
     * callback.
     */
    override fun showPaymentErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        // The tag comes from the dialog class, not from the error kind, so dialogs shown one after
        // another share the same tag in the child fragment manager.
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.payment,
                    iconTint = CoreModule.payment,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            // commit() schedules the transaction asynchronously and throws if it runs after the
            // host has saved its state.
            commit()
        }
    }

    /**
     * Uses a warning icon and tint; its single button closes the view through the presenter.
     */
    override fun showLocationErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.warning,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Uses an error icon and tint; its single button closes the view.
     */
    override fun showRideErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Unlike the other error dialogs, this one has two vertically stacked buttons. The model's
     * button text becomes the negative action, which calls closeView. The positive text comes from
     * a string resource and calls presenter.onCancelClicked.
     */
    override fun showDocumentErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(DecisionDialog::class)
        childFragmentManager.beginTransaction().run {
            add(
                DecisionDialog.build(
                    iconTint = CoreModule.error,
                    icon = IconRes.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    negative = dialogTexts.button,
                    positive = getString(StringRes.errorViewServiceHoursButton),
                    isCancelable = false,
                    buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                    onNegative = presenter::closeView,
                    onPositive = presenter::onCancelClicked
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Warning-styled, with the same single closeView action as showLocationErrorDialog.
     */
    override fun showTimeErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.warning,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Error-styled, with a single closeView action.
     */
    override fun showPermissionErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Warning-styled, with a single closeView action.
     */
    override fun showUserBlockedDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.warning,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Pairs the scheduled icon with the warning tint; its button closes the view.
     */
    override fun showScheduledDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.scheduled,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Error-styled, with a single closeView action.
     */
    override fun showServerErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Error-styled, with a single closeView action.
     */
    override fun showNetworkErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Error-styled, with a single closeView action.
     */
    override fun showTariffErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Error-styled, with a single closeView action.
     */
    override fun showLicenseErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Warning-styled, with a single closeView action.
     */
    override fun showInvalidBookingDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.warning,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Warning-styled, with a single closeView action.
     */
    override fun showVehicleUnavailableDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.warning,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Success-styled, yet its button still closes the view through the presenter.
     */
    override fun showRideStartedDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.success,
                    iconTint = CoreModule.success,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Error-styled, but dismissing it calls presenter.onCheckoutClicked instead of closeView, so
     * the presenter continues the flow rather than leaving the screen.
     */
    override fun showAccountErrorDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.error,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::onCheckoutClicked
                ),
                tag
            )
            commit()
        }
    }

    /**
     * The lambda calls presenter.onUnderstoodClicked only when the dialog is dismissed; this is
     * the only dialog whose dismissal goes to that method.
     */
    override fun showConfirmationDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    icon = IconRes.success,
                    iconTint = CoreModule.success,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = { presenter.onUnderstoodClicked() }
                ),
                tag
            )
            commit()
        }
    }
    /**
     * Passes no icon or tint, so MessageDialogFragment.create's defaults apply for those;
     * dismissal closes the view.
     */
    override fun showSuccessDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            add(
                MessageDialogFragment.create(
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }

    /**
     * Pairs the error icon with the warning tint, while the other error-icon dialogs use the error
     * tint; its button closes the view.
     */
    override fun showGenericBookingDialog(dialogTexts: DialogModel) {
        if (!isAdded) return
        val tag = tagOf(MessageDialogFragment::class)
        childFragmentManager.beginTransaction().run {
            this.add(
                MessageDialogFragment.create(
                    icon = IconRes.error,
                    iconTint = CoreModule.warning,
                    title = dialogTexts.title,
                    subtitle = dialogTexts.subtitle,
                    action = dialogTexts.button,
                    isCancelable = false,
                    onDismiss = presenter::closeView
                ),
                tag
            )
            commit()
        }
    }
}
