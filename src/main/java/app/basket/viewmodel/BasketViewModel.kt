/*
 * Drives a basket screen. handleEvent dispatches each BasketAction to coroutines in viewModelScope
 * that call the injected use cases. Results come back two ways: as BasketUiState in mutableState,
 * and as one-shot BasketEvent values emitted on events. Selecting a product creates a basket, adds
 * the product and updates the basket in one short-circuiting sequence, while confirming turns each
 * failure, or the kind of product in the basket, into an event. A stream subscription, started by
 * the Checkout action (the default initial action), keeps the basket id, the applied voucher and
 * the product type in state current.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import app.purchase.BasketError
import app.purchase.BasketStreamItem
import app.purchase.Product
import basket.BasketAction
import basket.BasketEvent
import basket.BasketUiState
import basket.ProductType
import basket.usecase.ApplyPassUseCase
import basket.usecase.ApplySubscriptionPassUseCase
import basket.usecase.ClearBasketUseCase
import basket.usecase.GetBasketStreamUseCase
import basket.usecase.GetBasketUseCase
import basket.usecase.GetCurrentBasketIdUseCase
import basket.usecase.RemovePassUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * allowedToPurchaseWithVouchers decides whether a pass added successfully reveals the vouchers.
 * initialEvent, when not null, is dispatched once from init; passing null starts nothing, not even
 * the basket stream.
 */
class BasketViewModel(
    private val allowedToPurchaseWithVouchers: Boolean,
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    private val createBasketUseCase: GetCurrentBasketIdUseCase,
    private val addPassToBasketUseCase: RemovePassUseCase,
    private val addPackToBasketUseCase: ApplyPassUseCase,
    private val addSubscriptionToBasketUseCase: ApplySubscriptionPassUseCase,
    private val updateBasketUseCase: ClearBasketUseCase,
    private val confirmBasketPurchaseUseCase: GetBasketUseCase,
    initialState: BasketUiState = BasketUiState.getEmpty(),
    initialEvent: BasketAction? = BasketAction.Checkout,
) : ViewModel() {
    /**
     * Every change goes through update, so coroutines running at once each apply their copy to the
     * latest value rather than overwriting one another.
     */
    private val mutableState: MutableStateFlow<BasketUiState> = MutableStateFlow(initialState)

    val state: StateFlow<BasketUiState> = mutableState.asStateFlow()

    /**
     * Read at call time, so code that reads it after a suspending call sees changes made meanwhile
     * by other coroutines, such as the stream collector.
     */
    private val currentState: BasketUiState
        get() = state.value

    /**
     * Created with no replay or buffer: an event emitted while nothing collects eventFlow is
     * dropped, and emit waits until active collectors have taken it.
     */
    private val events = MutableSharedFlow<BasketEvent>()

    val eventFlow: SharedFlow<BasketEvent> get() = events.asSharedFlow()

    private suspend fun addPassToBasket(
        basketId: String,
        passId: String
    ): Either<BasketError, Unit> = addPassToBasketUseCase.execute(basketId, passId)

    private suspend fun addPackToBasket(
        basketId: String,
        packId: String
    ): Either<BasketError, Unit> = addPackToBasketUseCase.execute(basketId, packId)

    private suspend fun addSubscriptionToBasket(
        basketId: String,
        subscriptionId: String
    ): Either<BasketError, Unit> = addSubscriptionToBasketUseCase.execute(basketId, subscriptionId)

    private fun closeView() = viewModelScope.launch { events.emit(BasketEvent.Reset) }

    /**
     * The basket id is whatever state holds when the coroutine runs.
     */
    private fun confirmBasket() = viewModelScope.launch {
        mutableState.update { currentState -> currentState.copy(isLoading = true) }
        val result = confirmBasketPurchaseUseCase.execute(currentState.basketId)
        // Loading is cleared before the result is examined, so it ends on both success and
        // failure.
        mutableState.update { currentState -> currentState.copy(isLoading = false) }
        // Every failure ends in exactly one event: Conflict and Expired both give Load, each other
        // named error has its own event, and any unnamed error gives Retry.
        result.fold(
            ifLeft = { error ->
                val event = when (error) {
                    BasketError.Conflict,
                    BasketError.Expired -> {
                        BasketEvent.Load
                    }

                    BasketError.Unavailable -> {
                        BasketEvent.Checkout
                    }

                    BasketError.Forbidden -> {
                        BasketEvent.Back2
                    }

                    BasketError.Invalid -> {
                        BasketEvent.Dismiss
                    }

                    BasketError.NotFound -> {
                        BasketEvent.Clear
                    }

                    BasketError.Timeout -> {
                        BasketEvent.Expand
                    }

                    else -> {
                        BasketEvent.Retry
                    }
                }
                events.emit(event)
            },
            ifRight = {
                val event = when {
                    currentState.isPass() -> {
                        BasketEvent.Close
                    }

                    currentState.isPack() -> {
                        BasketEvent.Open
                    }

                    currentState.isSubscription() -> {
                        BasketEvent.Submit
                    }

                    else -> {
                        error("Basket has to contain a pass or a pack to be confirmed")
                    }
                }
                events.emit(event)
            }
        )
    }

    private suspend fun createBasket(): Either<BasketError, String> = createBasketUseCase.execute()

    /**
     * Runs create, add and update inside an either block, where the first Left from bind stops the
     * remaining steps; a failed creation never reaches the add use case. Loading is cleared on
     * both outcomes, and only failure emits an event.
     */
    private fun createBasketAndAddPack(packId: String) = viewModelScope.launch {
        mutableState.update { currentState -> currentState.copy(isLoading = true) }
        val result: Either<BasketError, Unit> = either {
            val basketId: String = createBasket().bind()
            addPackToBasket(basketId, packId).bind()
            updateBasket(basketId).bind()
        }
        mutableState.update { currentState -> currentState.copy(isLoading = false) }
        if (result.isLeft()) {
            events.emit(BasketEvent.Refresh)
        }
    }

    private fun createBasketAndAddPass(passId: String) = viewModelScope.launch {
        mutableState.update { currentState -> currentState.copy(isLoading = true) }
        val result = either {
            val basketId: String = createBasket().bind()
            addPassToBasket(basketId, passId).bind()
            updateBasket(basketId).bind()
        }
        mutableState.update { currentState -> currentState.copy(isLoading = false) }
        // The second argument is the ifRight branch, picked from the flag. With vouchers allowed,
        // success shows them; otherwise success does nothing.
        result.fold(
            ifLeft = { events.emit(BasketEvent.Refresh) },
            if (allowedToPurchaseWithVouchers) {
                { showVouchers() }
            } else {
                {}
            }
        )
    }

    /**
     * Same sequence as the pack case, with the subscription use case as the middle step.
     */
    private fun createBasketAndAddSubscription(subscriptionId: String) = viewModelScope.launch {
        mutableState.update { currentState -> currentState.copy(isLoading = true) }
        val result: Either<BasketError, Unit> = either {
            val basketId: String = createBasket().bind()
            addSubscriptionToBasket(basketId, subscriptionId).bind()
            updateBasket(basketId).bind()
        }
        mutableState.update { currentState -> currentState.copy(isLoading = false) }
        if (result.isLeft()) {
            events.emit(BasketEvent.Refresh)
        }
    }

    private fun goBack() = viewModelScope.launch { events.emit(BasketEvent.Collapse) }

    /**
     * Each action runs in its own coroutine, and the helpers it calls launch further coroutines.
     * handleEvent therefore returns before any use case runs, and two quick actions can run at the
     * same time.
     */
    fun handleEvent(event: BasketAction) {
        viewModelScope.launch {
            when (event) {
                is BasketAction.OnPackSelected -> {
                    createBasketAndAddPack(event.packId)
                }

                is BasketAction.OnPassSelected -> {
                    createBasketAndAddPass(event.passId)
                }

                is BasketAction.OnSubscriptionSelected -> {
                    createBasketAndAddSubscription(event.subscriptionId)
                }

                BasketAction.ApplyVoucher -> {
                    confirmBasket()
                }

                BasketAction.Checkout -> {
                    subscribeToBasketStream()
                }

                BasketAction.ClearBasket -> {
                    closeView()
                }

                BasketAction.RemoveVoucher -> {
                    goBack()
                }
            }
        }
    }

    /**
     * Placed after the property initializers, so mutableState and events already exist when the
     * initial action runs.
     */
    init {
        if (initialEvent != null) { handleEvent(initialEvent) }
    }

    /**
     * Any product that is not a pass, pack or subscription gives null, which clears
     * productTypeInBasket in state.
     */
    private fun mapToProductType(item: BasketStreamItem): ProductType? {
        return when (item.product) {
            is Product.Pass -> ProductType.PASS
            is Product.Pack -> ProductType.PACK
            is Product.Subscription -> ProductType.SUBSCRIPTION
            else -> null
        }
    }

    private fun notifyVoucherApplied(voucherCode: String) = viewModelScope.launch {
        events.emit(BasketEvent.BasketNewVoucherApplied(voucherCode))
    }

    private fun showVouchers() = viewModelScope.launch {
        mutableState.update { currentState -> currentState.copy(areVoucherVisible = true) }
    }

    /**
     * Collects for the lifetime of viewModelScope, and each Checkout action starts another
     * collector on the stream.
     */
    private fun subscribeToBasketStream() {
        viewModelScope.launch {
            getBasketStreamUseCase.execute().collect { item ->
                val voucherCode: String = item.voucherCode.orEmpty()
                // Notifies only for the basket already in state and only for a voucher that
                // differs from the one recorded; a null voucher counts as none and never notifies.
                // Example: state holds basket b1 with voucher A. An item for b1 with voucher B
                // notifies and records B, and a repeat of B notifies nothing. An item for b2 with
                // voucher C notifies nothing, yet still switches state to b2 and C.
                if (item.basketId == currentState.basketId && voucherCode.isNotEmpty() && currentState.appliedVoucherCode != voucherCode) {
                    notifyVoucherApplied(voucherCode)
                }
                // Applied after the check so the comparison sees the previous voucher. State
                // follows every item, whichever basket it belongs to.
                mutableState.update { currentState ->
                    currentState.copy(
                        basketId = item.basketId,
                        appliedVoucherCode = voucherCode,
                        productTypeInBasket = mapToProductType(item)
                    )
                }
            }
        }
    }

    /**
     * map replaces the use case's success value with Unit so it fits the either blocks; a Left
     * passes through unchanged.
     */
    private suspend fun updateBasket(basketId: String): Either<BasketError, Unit> =
        updateBasketUseCase.execute(basketId).map { }
}
