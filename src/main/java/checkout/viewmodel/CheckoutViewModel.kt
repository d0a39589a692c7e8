/*
 * Decides which checkout sections are visible and forwards notifier signals as one-off actions.
 * From construction, the init block collects the notifier stream and turns each NoOpMarker into
 * VoucherAction.Back2. A Retry event reads the service availability use case and, only if that
 * succeeds, the remote project configuration. It then copies the section flags into the state. A
 * failed availability call is only logged and leaves the state unchanged. A Back2 event emits
 * VoucherAction.Retry.
 */
package checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.doNothing
import app.checkout2.CheckoutUiState
import app.checkout2.VoucherAction
import app.checkout2.VoucherEvent
import app.domain.usecase.NotifierChangeFlowUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import logging.Logger as Logger2
import app.mobility.NoOpMarker
import app.projectconfig.domain.RemoteProjectWalletConfiguration as WalletConfiguration
import arrow.core.Either
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.toEither

class CheckoutViewModel(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val getNotifierStreamUseCase: NotifierChangeFlowUseCase,
    private val getIsBookingEstimatesEnabledUseCase: ServiceAvailabilityUseCase,
    initialState: CheckoutUiState = CheckoutUiState.DEFAULT
) : ViewModel() {

    private val mutableState: MutableStateFlow<CheckoutUiState> = MutableStateFlow(initialState)
    val state: StateFlow<CheckoutUiState> = mutableState.asStateFlow()

    /**
     * There is no replay or buffer, so actions emitted while no one collects are lost, and emit
     * suspends until active collectors take the action.
     */
    private val eventChannel: MutableSharedFlow<VoucherAction> = MutableSharedFlow()
    val events: SharedFlow<VoucherAction> get() = eventChannel.asSharedFlow()

    /**
     * Collection starts during construction and runs until viewModelScope is cancelled, so
     * notifier items are handled before any event arrives.
     */
    init {
        subscribeToNotifier()
    }

    fun handleEvent(event: VoucherEvent) {
        viewModelScope.launch {
            when (event) {
                is VoucherEvent.Back2 -> eventChannel.emit(VoucherAction.Retry)
                is VoucherEvent.Retry -> onInitialize()
            }
        }
    }

    /**
     * When reading the configuration yields Left, this falls back to WalletConfiguration.disabled
     * instead of failing, so the Right path of onInitialize always gets a configuration.
     */
    private fun walletStatus(): WalletConfiguration =
        when (val walletConfiguration = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration().toEither()) {
            is Either.Right -> walletConfiguration.value.walletConfiguration
            is Either.Left -> WalletConfiguration.disabled
        }


    /**
     * The remote configuration is only read after the availability call succeeds. On failure,
     * neither source updates the state.
     */
    private suspend fun onInitialize() {
        when (val result = getIsBookingEstimatesEnabledUseCase().toEither()) {
            is Either.Right -> {
                val bookingEstimatesStatus = result.value
                val walletConfig = walletStatus()
                // copy keeps every other field of the state. Tariffs and passes are hidden
                // whenever booking estimates are enabled. For example, a tariff section flag of
                // true with isEnabled true gives false, and the same flag with isEnabled false
                // gives true. The other four flags are copied directly.
                mutableState.update {
                    it.copy(
                        areTariffAndPassesVisible = walletConfig.isTariffAndPassesSectionEnabled && !bookingEstimatesStatus.isEnabled,
                        areVouchersVisible = walletConfig.isVoucherSectionEnabled,
                        areCreditsVisible = walletConfig.isCreditSectionEnabled,
                        isPaymentMethodsVisible = walletConfig.isPaymentMethodSectionEnabled,
                        areSubscriptionsVisible = walletConfig.isSubscriptionSectionEnabled,
                    )
                }
            }

            is Either.Left -> {
                // Only logs the error. The state keeps its previous visibility flags, so a later
                // Retry is the way to update them.
                Logger2.error(
                    message = "CheckoutViewModel: Error getting wallet configuration. Error: ${result.value}"
                )
            }
        }
    }

    private fun subscribeToNotifier() {
        viewModelScope.launch {
            // collect suspends for the lifetime of the stream. Any item other than NoOpMarker is
            // ignored.
            getNotifierStreamUseCase.getNotifierChangeFlow().collect { item ->
                when (item) {
                    is NoOpMarker -> eventChannel.emit(VoucherAction.Back2)
                    else -> doNothing()
                }
            }
        }
    }
}
