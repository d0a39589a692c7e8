/*
 * Runs the checkout voucher picker: it loads the user's vouchers and the stored selection into a
 * VoucherState and turns VoucherSelection events from the UI into state changes, stored-selection
 * changes, analytics events and one-off actions. handleEvent is the single entry point, and it
 * starts a new coroutine in viewModelScope for each event, so events can overlap. State lives in
 * mutableState, is read through currentState and is exposed read-only as state. One-off actions
 * leave through eventFlow.
 */
package checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.checkout2.PaymentMethodsAction
import app.checkout2.VoucherSelection
import app.checkout2.VoucherState
import app.payment.SelectedVoucher
import app.tariff.VoucherFormatter
import app.ui.util.doNothing
import app.usecase.ClearSelectedVoucherUseCase
import app.usecase.GetSelectedVoucherUseCase
import app.usecase.TariffListUseCase
import app.usecase.VoucherUseCase
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.right
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.model.VoucherUiModel

class CheckoutVouchersViewModel(
    private val getUserVouchersUseCase: TariffListUseCase,
    private val getSelectedVoucherUseCase: GetSelectedVoucherUseCase,
    private val saveSelectedVoucherUseCase: VoucherUseCase,
    private val clearVoucherSelectionUseCase: ClearSelectedVoucherUseCase,
    private val checkoutVoucherFormatter: VoucherFormatter,
    private val tracker: Tracker,
    initialState: VoucherState = VoucherState.default,
) : ViewModel() {

    /**
     * Carries both loaded values out of the either block so that one update can build the Succeed
     * state.
     */
    private data class VouchersData(
        val userVouchers: List<VoucherUiModel>,
        val selectedVoucherCode: String?,
    )

    private val mutableState = MutableStateFlow(initialState)
    val state = mutableState.asStateFlow()

    /**
     * Re-reads the flow value on every access, so two reads in one method can see different states
     * if another coroutine updates in between.
     */
    private val currentState get() = mutableState.value

    /**
     * Has no replay or buffer, so an action emitted while nothing collects eventFlow is dropped.
     */
    private val events = MutableSharedFlow<PaymentMethodsAction>()
    val eventFlow get() = events.asSharedFlow()

    fun handleEvent(event: VoucherSelection) {
        viewModelScope.launch {
            when (event) {
                VoucherSelection.Dismiss -> updateUserVouchers()
                VoucherSelection.Back2 -> clearSelectedUserVoucher()
                VoucherSelection.Open -> navigateToAddVoucher()
                is VoucherSelection.OnVoucherSelected -> selectVoucher(event.voucherCode)
            }
        }
    }

    /**
     * The stored selection is cleared in every state. The shown voucher list keeps its vouchers
     * and loses its selection only when it is Succeed.
     */
    private suspend fun clearSelectedUserVoucher() {
        clearVoucherSelectionUseCase.clear()
        when (currentState) {
            is VoucherState.Succeed -> {
                mutableState.update {
                    VoucherState.Succeed(
                        currentState.vouchers,
                        null
                    )
                }
            }
            // event is not relevant in other states
            else -> doNothing()
        }
    }

    private fun navigateToAddVoucher() {
        // Starts a second coroutine inside the one from handleEvent, so handleEvent's coroutine
        // does not wait for tracking or the emit.
        viewModelScope.launch {
            tracker.track(
                UserTapsOnEvent(
                    screen = "Wallet",
                    view = "Add Voucher Button",
                )
            )
            events.emit(PaymentMethodsAction.Back2)
        }
    }

    /**
     * Tracking happens even for an unknown code. If findVoucher returns null, the state and the
     * stored selection stay unchanged.
     */
    private suspend fun selectVoucher(voucherCode: String) {
        tracker.track(
            UserTapsOnEvent(
                screen = "Wallet",
                view = "Select Voucher",
                mapOf("Voucher" to voucherCode)
            )
        )

        currentState.findVoucher(voucherCode)?.let {
            // The UI shows the selection before saveVoucher runs, and the save result is not
            // checked.
            mutableState.update { VoucherState.Succeed(currentState.vouchers, voucherCode) }

            val selectedVoucher = SelectedVoucher(
                code = it.code,
                voucherType = it.voucherType,
                value = it.value,
                currencyCode = it.currencyCode,
                expirationDate = it.expirationDate,
            )

            saveSelectedVoucherUseCase.saveVoucher(selectedVoucher)
        }
    }

    private suspend fun updateUserVouchers() {
        // While loading the state is Loading. It ends as Succeed on success, or as Error when the
        // fetch fails.
        mutableState.update { VoucherState.Loading }

        val result = either {

            // A failed lookup of the stored voucher becomes null instead of failing the block. For
            // example, if the lookup fails but fetchTariffs succeeds, the result is Succeed with
            // no selected code.
            val selectedVoucher = when (val voucher = getSelectedVoucherUseCase()) {
                is Either.Right -> voucher.value
                is Either.Left -> null
            }.right().bind()

            // A Left from fetchTariffs ends the either block here, so the state becomes Error.
            val userVouchers = getUserVouchersUseCase.fetchTariffs()
                .bind()
                .let(checkoutVoucherFormatter::formatVouchers)

            VouchersData(
                userVouchers = userVouchers,
                selectedVoucherCode = selectedVoucher?.code
            )
        }

        when (result) {
            is Either.Right -> mutableState.update {
                VoucherState.Succeed(
                    userVouchers = result.value.userVouchers,
                    selectedUserVoucherCode = result.value.selectedVoucherCode,
                )
            }
            is Either.Left -> mutableState.update { VoucherState.Error }
        }
    }

    companion object
}
