/*
 * Drives a checkout wallet widget by turning booking, wallet and payment data into a single
 * WidgetState that the UI observes through uiState. Actions enter through handleEvent, where Retry
 * runs an availability check that either hides the widget or starts a job loading card, credits,
 * voucher, pass and tariff data. That job builds a WidgetData snapshot, adds the purchased pass
 * matching the selected pass, and maps it to visibility flags and formatted text. Back2 starts
 * watching the main state stream, and certain booking events trigger the same Retry path. Dismiss
 * records an analytics tap and emits a one-off navigation event on bookingEstimatesState.
 */
package checkout.viewmodel

import app.analytics.events.UserTapsOnEvent
import app.checkout2.PaymentMethodsEvent
import app.checkout2.SubscriptionsAction
import app.checkout2.WidgetState
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import app.error2.ExceptionReporter
import app.format.CreditsFormatter
import logging.Logger as Logger2
import app.mobility.BookingEstimatesStatus
import app.mobility.BookingEvent
import app.payment.CardBrand
import app.payment.CreditsBalance
import app.payment.Card as PaymentCard
import app.payment.PurchasedPass
import app.payment.SelectedPass
import app.payment.SelectedVoucher
import app.payment.Tariff
import result.Result2
import result.asFailure
import result.asSuccess
import arrow.core.nonFatalOrThrow
import app.state.ConsumableEvent
import app.tariff.MaxTripsFormatter
import app.tariff.TariffFormatter
import app.tariff.VoucherDiscountFormatter
import arrow.core.Either
import app.analytics.Tracker
import app.ui.util.doNothing
import app.usecase.CheckWalletEnabledUseCase
import app.usecase.GetCheckoutStateUseCase
import app.usecase.GetItemByIdUseCase
import app.usecase.GetPaymentOptionsUseCase
import app.usecase.GetSelectedValidVoucherUseCase
import app.usecase.GetServiceDetailsUseCase
import app.usecase.TariffLoader
import auth.legacy.StringUtils2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

internal class CheckoutWidgetViewModel(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getActiveCardUseCase: GetCheckoutStateUseCase,
    private val getTariffUseCase: TariffLoader,
    private val getSelectedValidVoucherUseCase: GetSelectedValidVoucherUseCase,
    private val getSelectedPassUseCase: GetServiceDetailsUseCase,
    private val getPurchasedPassByIdUseCase: GetItemByIdUseCase,
    private val getCreditsBalanceUseCase: GetPaymentOptionsUseCase,
    private val checkIfWalletIsEnabledUseCase: CheckWalletEnabledUseCase,
    private val getIsBookingEstimatesEnabledUseCase: ServiceAvailabilityUseCase,
    private val selectedVoucherFormatter: VoucherDiscountFormatter,
    private val tariffFormatter: TariffFormatter,
    private val maxTripsFormatter: MaxTripsFormatter,
    private val creditFormatter: CreditsFormatter,
    private val tracker: Tracker,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    initialState: WidgetState = WidgetState.defaultState
) : ViewModel() {
    /**
     * Holds the most recent detail-loading job, so a new status check can cancel a load that is
     * still running before it starts another.
     */
    private var widgetUpdateJob: Job? = null

    /**
     * Starts at the injected initial state, which defaults to WidgetState.defaultState, and is
     * only replaced by the whole-state updates below.
     */
    private val mutableState = MutableStateFlow(initialState)
    val uiState = mutableState.asStateFlow()

    /**
     * Null until the widget is first tapped; each tap then puts a new ConsumableEvent here.
     */
    private val mutableBookingEstimates = MutableStateFlow<ConsumableEvent<PaymentMethodsEvent>?>(null)
    val bookingEstimatesState = mutableBookingEstimates.asStateFlow()

    /**
     * Every action runs in its own viewModelScope coroutine, so this returns at once and handling
     * ends when the ViewModel is cleared.
     */
    fun handleEvent(event: SubscriptionsAction) {
        viewModelScope.launch {
            when (event) {
                SubscriptionsAction.Retry -> checkWidgetStatus()
                SubscriptionsAction.Dismiss -> widgetSelected()
                SubscriptionsAction.Back2 -> subscribeToMainState()
            }
        }
    }

    /**
     * Cancels an active detail load first, so an older load cannot publish its result over this
     * check's result. When the availability check fails, the current state is left unchanged.
     */
    private fun checkWidgetStatus() = viewModelScope.launch {
        widgetUpdateJob?.takeIf { it.isActive }?.cancel()
        val result = getIsBookingEstimatesEnabledUseCase()
        when (result) {
            is Result2.Success -> configureWidget(result.value)
            is Result2.Failure -> doNothing()
        }
    }

    /**
     * Hides the widget when booking estimates are enabled. Otherwise it shows the widget only if
     * the wallet is enabled, and keeps the new loading job in widgetUpdateJob so later checks can
     * cancel it.
     */
    private suspend fun configureWidget(bookingEstimatesStatus: BookingEstimatesStatus) {
        if (bookingEstimatesStatus.isEnabled) {
            mutableState.update { WidgetState.HiddenState }
        } else {
            val isWalletEnabled = isWalletEnabled()

            if (isWalletEnabled) {
                widgetUpdateJob = updateWidgetDetails()
            } else {
                mutableState.update { WidgetState.HiddenState }
            }
        }
    }

    private suspend fun isWalletEnabled(): Boolean {
        return checkIfWalletIsEnabledUseCase.isWalletEnabled()
    }

    /**
     * This loader and the ones below run on ioDispatcher as children of the given scope. Each maps
     * a Left result to null, so a missing source leaves only its part of the widget empty and does
     * not fail the whole load.
     */
    private fun getActiveCard(scope: CoroutineScope): Deferred<PaymentCard?> = scope.async(ioDispatcher) {
        when (val result = getActiveCardUseCase.getState()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
    }

    private fun getCreditsBalance(scope: CoroutineScope): Deferred<CreditsBalance?> =
        scope.async(ioDispatcher) {
            when (val result = getCreditsBalanceUseCase()) {
                is Either.Right -> result.value
                is Either.Left -> null
            }
        }

    /**
     * Suspends rather than returning Deferred, because it can only run once the selected pass id
     * is known.
     */
    private suspend fun getPassById(id: String): PurchasedPass? {
        return withContext(ioDispatcher) {
            when (val result = getPurchasedPassByIdUseCase(id)) {
                is Either.Right -> result.value
                is Either.Left -> null
            }
        }
    }

    private suspend fun getSelectedPass(scope: CoroutineScope): Deferred<SelectedPass?> = scope.async(ioDispatcher) {
        when (val result = getSelectedPassUseCase()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
    }

    private fun getSelectedValidVoucher(scope: CoroutineScope): Deferred<SelectedVoucher?> =
        scope.async(ioDispatcher) {
            when (val result = getSelectedValidVoucherUseCase()) {
                is Either.Right -> result.value
                is Either.Left -> null
            }
        }

    private fun getTariff(scope: CoroutineScope): Deferred<Tariff?> = scope.async(ioDispatcher) {
        when (val result = getTariffUseCase.resolveTariff()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
    }

    /**
     * Collects on ioDispatcher for as long as the ViewModel lives. The five listed booking events
     * each send a Retry through handleEvent, which re-runs the availability check on
     * viewModelScope. All other events are ignored.
     */
    private fun subscribeToMainState() = viewModelScope.launch {
        withContext(ioDispatcher) {
            getMainStateStreamUseCase.getMainState().collect {
                when (it) {
                    is BookingEvent.TripActivated,
                    is BookingEvent.MobilityOptionsDetail,
                    is BookingEvent.PreparationFinished,
                    is BookingEvent.ReservationReady,
                    is BookingEvent.TripPaused -> handleEvent(SubscriptionsAction.Retry)
                    else -> doNothing()
                }
            }
        }
    }

    /**
     * Publishes EmptyState before any data arrives, so the UI has a loading state to show while
     * the sources are awaited.
     */
    private fun updateWidgetDetails() = viewModelScope.launch {
        mutableState.update { WidgetState.EmptyState }

        // Each source is awaited before the next one is requested
        val result = try {
            val card = getActiveCard(this).await()
            val creditsBalance = getCreditsBalance(this).await()
            val selectedVoucher = getSelectedValidVoucher(this).await()
            val selectedPass = getSelectedPass(this).await()
            val tariff = getTariff(this).await()

            WidgetData(
                card = card,
                creditsBalance = creditsBalance,
                purchasedPass = null,
                selectedPass = selectedPass,
                selectedVoucher = selectedVoucher,
                tariff = tariff,
                creditFormatter = creditFormatter
            ).asSuccess()
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as cancellation. Only other
            // exceptions become a Failure, and that Failure hides the widget.
            e.nonFatalOrThrow().asFailure()
        }

        when (result) {
            is Result2.Success -> {
                val widgetDetails = result.value
                // The purchased pass is looked up only when a selected pass with an id exists.
                // Otherwise it stays null, and the widget then shows credits instead of pass
                // details.
                val purchasedPass = widgetDetails.selectedPass?.id?.let { getPassById(it) }

                val updatedWidgetDetails = widgetDetails.copy(purchasedPass = purchasedPass)

                mutableState.update {
                    // The flags depend on each other. Credits and pass visibility are exact
                    // opposites, both decided by whether a purchased pass was found. Trips show
                    // only when that pass has a tripLimit. The tariff shows only for a positive
                    // credits amount, so a balance of 5.0 shows it, while a missing balance counts
                    // as 0.0 and hides it.
                    WidgetState.WidgetReady(
                        areCreditsVisible = updatedWidgetDetails.purchasedPass == null,
                        isPassVisible = updatedWidgetDetails.purchasedPass != null,
                        isDiscountVisible = updatedWidgetDetails.selectedVoucher != null,
                        isCardVisible = updatedWidgetDetails.card != null,
                        areTripsVisible = updatedWidgetDetails.purchasedPass?.tripLimit != null,
                        isTariffVisible = (updatedWidgetDetails.creditsBalance?.amount ?: 0.0) > 0.0,
                        tariffDescription = tariffFormatter.formatTariff(
                            tariff = updatedWidgetDetails.tariff,
                            lineStyle = TariffFormatter.LineStyle.SINGLE_LINE
                        ),
                        selectedPassName = updatedWidgetDetails.selectedPassName,
                        tripsInfo = updatedWidgetDetails.purchasedPass?.let { pass ->
                            maxTripsFormatter.format(
                                maximumDailyTrips = pass.maximumDailyTrips,
                                validityPeriodMaximumTrips = pass.validityPeriodMaximumTrips,
                                validityPeriodStartsOn = pass.validityPeriodStartsOn,
                                tripsDates = pass.usedDates
                            )
                        } ?: "",
                        creditsBalanceAmount = updatedWidgetDetails.creditsBalanceText,
                        shortCardNumber = updatedWidgetDetails.maskedCardNumber,
                        cardType = updatedWidgetDetails.cardType,
                        voucherDiscount = selectedVoucherFormatter.formatDiscount(
                            updatedWidgetDetails.selectedVoucher
                        ) ?: ""
                    )
                }
            }

            is Result2.Failure -> {
                // The failure is only logged here. The widget is hidden and is not retried until
                // another Retry arrives.
                Logger2.log("Error while updating widget data: ${result.value}")
                mutableState.update { WidgetState.HiddenState }
            }
        }
    }

    /**
     * Immutable snapshot of one load. The derived text properties are computed in the constructor,
     * so they are computed again when copy adds the purchased pass.
     */
    private data class WidgetData(
        val card: PaymentCard?,
        val creditsBalance: CreditsBalance?,
        val purchasedPass: PurchasedPass?,
        val selectedPass: SelectedPass?,
        val selectedVoucher: SelectedVoucher?,
        val tariff: Tariff?,
        private val creditFormatter: CreditsFormatter
    ) {
        /**
         * A missing balance, or a formatter that returns null, both yield "0.0". Null is produced
         * only when formatting throws, and in that case the exception is logged and reported.
         */
        val creditsBalanceText: String? = try {
            creditsBalance?.let {
                creditFormatter.formatCredits(it.amount) ?: "0.0"
            } ?: "0.0"
        } catch (e: Throwable) {
            Logger2.e(e)
            ExceptionReporter.getInstance().report(e)
            null
        }

        /**
         * A missing card falls back to CardBrand.UNKNOWN, so cardType is never null, even when the
         * card row is hidden.
         */
        val cardType: CardBrand = card?.brand ?: CardBrand.UNKNOWN
        val selectedPassName = selectedPass?.name ?: ""
        /**
         * Null when there is no card. Otherwise it is an asterisk followed by the value
         * StringUtils2.takeLast returns for the card number and 2.
         */
        val maskedCardNumber: String? = card?.let { "*${StringUtils2.takeLast(it.number, 2)}" }
    }

    /**
     * Tracks the tap before emitting the event. The event wraps PaymentMethodsEvent.Back2 in
     * ConsumableEvent for observers of bookingEstimatesState.
     */
    private fun widgetSelected() = viewModelScope.launch {
        tracker.track(UserTapsOnEvent(screen = "Wallet Widget", view = "Widget Tap On"))
        mutableBookingEstimates.update { ConsumableEvent(PaymentMethodsEvent.Back2) }
    }
}
