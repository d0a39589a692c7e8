/*
 * Holds the voucher screen's state in a StateFlow and sends one-off screen events through a
 * SharedFlow, both driven by VoucherAction values passed to handleEvent. Each handler that changes
 * the basket sets isLoading, calls a use case, chains the basket refresh from collectBasket with
 * flatMap, then clears isLoading and maps any BasketError to a ScreenEvent. The basket stream
 * subscription, started from init by default, writes basketId and appliedVoucherIdInBasket. The
 * remove and refresh steps later read those values from state.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import basket.BasketVouchersUiState
import basket.ScreenEvent
import basket.VoucherAction
import app.ui.format.VoucherMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.purchase.BasketError
import app.purchase.BasketStreamItem
import basket.usecase.ClearBasketUseCase
import basket.usecase.GetBasketStreamUseCase
import basket.usecase.GetValidUserVouchersUseCase
import basket.usecase.RemoveVoucherFromBasketUseCase
import basket.usecase.ReplaceVoucherInBasketUseCase
import app.voucher.VoucherUiModel
import result.toEither

class BasketVouchersViewModel(
    private val getValidUserVouchersUseCase: GetValidUserVouchersUseCase,
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    private val replaceVoucherInBasketUseCase: ReplaceVoucherInBasketUseCase,
    private val removeVoucherFromBasketUseCase: RemoveVoucherFromBasketUseCase,
    private val updateBasketUseCase: ClearBasketUseCase,
    private val basketVoucherFormatter: VoucherMapper,
    initialState: BasketVouchersUiState = BasketVouchersUiState.empty,
    initialEvent: VoucherAction? = VoucherAction.Validate,
) : ViewModel() {
    /**
     * The state getter reads this flow's current value at the moment it is called, so each handler
     * sees whatever the stream has last written.
     */
    private val _stateFlow = MutableStateFlow(initialState)
    val stateFlow: StateFlow<BasketVouchersUiState> = _stateFlow.asStateFlow()
    private val state: BasketVouchersUiState
        get() = stateFlow.value

    /**
     * With no replay and no extra buffer, emit waits until current collectors take the event, and
     * an event emitted while nothing collects is lost.
     */
    private val _effects = MutableSharedFlow<ScreenEvent>()
    val effects: SharedFlow<ScreenEvent>
        get() = _effects.asSharedFlow()

    init {
        // With the default Validate, the basket stream subscription starts at construction, and
        // passing null starts nothing.
        initialEvent?.let { handleEvent(it) }
    }

    fun handleEvent(event: VoucherAction) {
        // Every call launches its own coroutine, so events are not queued behind each other; most
        // handlers launch again, so this outer coroutine finishes at once.
        viewModelScope.launch {
            when (event) {
                is VoucherAction.OnSelectedVoucher -> replaceVoucherToBasket(event.voucher)
                is VoucherAction.Submit -> removeVoucherFromBasket()
                VoucherAction.Apply -> getUserVouchers()
                VoucherAction.Cancel -> restoreBasketState()
                VoucherAction.Validate -> subscribeToBasketChanges()
                VoucherAction.Remove -> goBack()
                VoucherAction.Reset -> navigateToAddNewVoucher()
                VoucherAction.ClearVoucher -> toggleLoading()
            }
        }
    }

    /**
     * The ClearVoucher action lands here and only flips isCollapsed; isLoading is left unchanged.
     */
    private fun toggleLoading() {
        _stateFlow.update { currentState ->
            currentState.copy(
                isCollapsed = !currentState.isCollapsed,
            )
        }
    }

    private fun navigateToAddNewVoucher() = viewModelScope.launch {
        // The Reset action ends here and only emits Scroll.
        _effects.emit(ScreenEvent.Scroll)
    }

    private fun removeVoucherFromBasket() = viewModelScope.launch {
        val basketId = state.basketId
        val voucherId = state.appliedVoucherIdInBasket
        // When no voucher is applied, the method returns without setting isLoading and without
        // emitting an event.
        if (voucherId.isEmpty()) return@launch
        _stateFlow.update { currentState ->
            currentState.copy(isLoading = true)
        }

        // The refresh runs only if removal returns Right; a Left from either step becomes the
        // result.
        val removeVoucherFromBasketResult = removeVoucherFromBasketUseCase.execute(basketId, voucherId)
            .flatMap { collectBasket() }
        // isLoading is cleared on success and on failure before any event is emitted.
        _stateFlow.update { currentState ->
            currentState.copy(isLoading = false)
        }

        when (removeVoucherFromBasketResult) {
            is Either.Left -> {
                // Only VoucherRemoveFailed gets its own event; every other error falls back to Enter.
                val event = when(removeVoucherFromBasketResult.value) {
                    BasketError.VoucherRemoveFailed -> ScreenEvent.Dismiss
                    else -> ScreenEvent.Enter
                }
                _effects.emit(event)
            }
            is Either.Right ->{}
        }
    }

    private fun replaceVoucherToBasket(voucher: VoucherUiModel) = viewModelScope.launch {
        // For example, if the selected code is "A" and the tapped voucher's code is also "A",
        // nothing is sent to the basket.
        val selectedVoucherCode = state.findSelectedVoucher()?.code ?: ""
        // Nothing to do when this voucher is already the selected one
        if (selectedVoucherCode == voucher.code) return@launch
        _stateFlow.update { currentState ->
            currentState.copy(isLoading = true)
        }
        // Only the voucher id is passed here; the following refresh takes the basket id from
        // state.
        val updateBasketResult = replaceVoucherInBasketUseCase.execute(voucher.id)
            .flatMap { collectBasket() }

        _stateFlow.update { currentState ->
            currentState.copy(isLoading = false)
        }
        when (updateBasketResult) {
            is Either.Right -> {}
            is Either.Left -> {
                // Each listed BasketError gets its own ScreenEvent, and any other error becomes
                // Enter; VoucherRemoveFailed maps to Dismiss here, as it does in the removal path.
                val event = when (updateBasketResult.value) {
                    BasketError.ErrorCode001 -> ScreenEvent.Stop
                    BasketError.ErrorCode939 -> ScreenEvent.Pause
                    BasketError.ErrorCode940 -> ScreenEvent.Resume
                    BasketError.ErrorCode944 -> ScreenEvent.Refresh
                    BasketError.ErrorCode945 -> ScreenEvent.Retry
                    BasketError.ErrorCode950 -> ScreenEvent.Back2
                    BasketError.VoucherRemoveFailed -> ScreenEvent.Dismiss
                    BasketError.ErrorCode952 -> ScreenEvent.Start
                    else -> ScreenEvent.Enter
                }
                _effects.emit(event)
            }
        }
    }

    private fun restoreBasketState() = viewModelScope.launch {
        _stateFlow.update { currentState ->
            currentState.copy(isLoading = true)
        }
        // This refresh runs on its own, and any Left from it is reported as Enter.
        val collectBasketResult = collectBasket()
        _stateFlow.update { currentState ->
            currentState.copy(isLoading = false)
        }
        when(collectBasketResult) {
            is Either.Right -> {}
            is Either.Left -> _effects.emit(ScreenEvent.Enter)
        }
    }

    private fun subscribeToBasketChanges() {
        viewModelScope.launch {
            // collect suspends for as long as the stream runs within viewModelScope, and each
            // further Validate starts another collection.
            getBasketStreamUseCase.execute()
                .collect(BasketChangeCollector())
        }
    }

    // Copies every basket change into the UI state
    private inner class BasketChangeCollector : FlowCollector<BasketStreamItem> {
        override suspend fun emit(value: BasketStreamItem) {
            // Null ids become empty strings, and the voucher code, not an id, is what
            // markVoucherSelected receives.
            val appliedVoucherId = value.voucherId.orEmpty()
            val selectedVoucherId = value.voucherCode.orEmpty()
            _stateFlow.update { currentState ->
                currentState.copy(
                    basketId = value.basketId,
                    appliedVoucherIdInBasket = appliedVoucherId,
                    userVouchers = state.markVoucherSelected(selectedVoucherId)
                )
            }
        }
    }

    private suspend fun collectBasket(): Either<BasketError, Unit> {
        // basketId is read when this is called, after the preceding use case has finished, so a
        // stream update that arrived in between is used.
        val basketId = state.basketId
        return updateBasketUseCase.execute(basketId)
    }

    private fun goBack() = viewModelScope.launch {
        // The Remove action ends here and only emits Leave.
        _effects.emit(ScreenEvent.Leave)
    }

    private fun getUserVouchers() = viewModelScope.launch {
        val result = either {
            // bind exits the either block on a Left, so mapping and marking are skipped and the
            // result is Left.
            val vouchers = getValidUserVouchersUseCase.execute().toEither().bind()
            val vouchersResult = basketVoucherFormatter.mapVouchers(vouchers)
            val selectedVoucherCode = state.findSelectedVoucher()?.code
            // For example, with selected code "B" and vouchers A, B and C, only B gets isSelected
            // true, and A and C are set to false even if they were true before.
            vouchersResult.map { voucher ->
                if (voucher.code == selectedVoucherCode) {
                    voucher.copy(isSelected = true)
                } else {
                    voucher.copy(isSelected = false)
                }
            }
        }
        when (result) {
            is Either.Right -> {
                val processedUserVouchers = result.value
                // An empty list gives isCollapsed true; a successful load also clears the retry
                // flag.
                _stateFlow.update { currentState ->
                    currentState.copy(
                        isCollapsed = processedUserVouchers.isEmpty(),
                        userVouchers = processedUserVouchers,
                        showVouchersRetry = false
                    )
                }
            }
            is Either.Left -> {
                // On failure the previous userVouchers stay in place and only showVouchersRetry is
                // set.
                _stateFlow.update { currentState ->
                    currentState.copy(
                        showVouchersRetry = true
                    )
                }
            }
        }
    }
}
