/*
 * Runs a checkout screen where the user picks either a tariff or one of their purchased passes. A
 * Refresh event loads the stored selected pass, the purchased passes and, when pay-as-you-go is
 * on, the tariff on ioDispatcher, then folds them into a TariffState published on stateFlow.
 * One-shot navigation actions go out on events. Selection handlers act only once the state is
 * Succeed; they persist or clear the stored selection and rewrite the selection flags in the
 * current state. All input arrives through handleEvent, which routes each PassEvent to a handler
 * launched in viewModelScope.
 */
package checkout.viewmodel

import app.analytics.events.UserTapsOnEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.raise.either
import arrow.core.right
import app.checkout2.PassEvent
import app.checkout2.TariffDetailsAction
import app.checkout2.TariffState
import app.config.requireFeatures
import app.tariff.PassUiMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tariff.TariffItemMapper
import app.analytics.Tracker
import ui.model.SelectableOption.PassUiModel
import ui.model.SelectableOption.TariffUiModel
import app.usecase.ClearSelectedPassUseCase
import app.usecase.GetItemsUseCase
import app.usecase.GetServiceDetailsUseCase
import app.usecase.SaveSelectedPassUseCase
import app.usecase.TariffLoader

/**
 * Every use-case call below runs inside withContext(ioDispatcher), so the injected dispatcher
 * decides where all data work runs. isPayAsYouGo is read from requireFeatures() once, when the
 * object is built.
 */
class CheckoutPassesViewModel(

    private val getPurchasedPassesUseCase: GetItemsUseCase,

    private val getTariffUseCase: TariffLoader,

    private val getSelectedPassUseCase: GetServiceDetailsUseCase,

    private val saveSelectedPassUseCase: SaveSelectedPassUseCase,

    private val clearSelectedPassUseCase: ClearSelectedPassUseCase,

    private val passFormatter: PassUiMapper,

    private val tariffUiMapper: TariffItemMapper,

    private val tracker: Tracker,

    private val isPayAsYouGo: Boolean = requireFeatures().isPayAsYouGo,

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,

    initialState: TariffState = TariffState.default,

    ) : ViewModel() {


    private val stateHolder = MutableStateFlow(initialState)

    val stateFlow = stateHolder.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until each current collector has received the
     * action, and an action emitted while nothing collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<TariffDetailsAction>()

    val events = eventChannel.asSharedFlow()

    private fun getState(): TariffState = stateFlow.value

    private suspend fun clearSelectedPass() {

        withContext(ioDispatcher) {

            clearSelectedPassUseCase.execute()

        }

    }

    private suspend fun getPurchasedPasses() = withContext(ioDispatcher) {

        getPurchasedPassesUseCase()

    }

    // A failure while loading the selected pass is treated as "no pass selected"
    private suspend fun getSelectedPassOrNull() = withContext(ioDispatcher) {

        // A Left is turned into null and the result is wrapped in Right, so binding this step
        // never ends the either block early.
        when (val result = getSelectedPassUseCase()) {

            is Either.Right -> result.value

            is Either.Left -> null

        }.right()

    }

    private suspend fun getTariff() = withContext(ioDispatcher) {

        getTariffUseCase.resolveTariff()

    }

    //region renderTariffAndPasses

    private var renderJob: Job? = null

    /**
     * Bundles the loaded results so the onRight step can check the selection before the state is
     * built.
     */
    private data class TariffAndPassesData(

        val tariff: TariffUiModel,

        val purchasedPassesWithSelection: List<PassUiModel>,

        val selectedPurchasedPass: PassUiModel?

    ) {

        fun isTariffSelected() = tariff.isSelected

    }

    /**
     * The state is set to Empty first. The either block stops at the first Left from the passes or
     * tariff loads. Any failure leaves the state as Loading, not as an error state.
     */
    private fun renderPassesWithTariff() = viewModelScope.launch {

        stateHolder.update { TariffState.Empty }

        either {

            // Get selected pass
            val selectedPassOrNull = getSelectedPassOrNull().bind()

            // Set selected pass to passes
            val purchasedPassesWithSelection = getPurchasedPasses()
                .map { purchasedPassesList ->
                    passFormatter.mapPasses(
                        passes = purchasedPassesList,
                        selectedPassId = selectedPassOrNull?.id
                    )
                }.bind()

            // Set selected pass to tariff
            val selectedPurchasedPass = purchasedPassesWithSelection.find { it.id == selectedPassOrNull?.id }
            // The tariff is marked selected only when no purchased pass matches the stored id. For
            // example, with stored id A and passes B and C, selectedPurchasedPass is null, so
            // isSelected is true.
            val tariff = getTariff()
                .bind()
                .let { tariffUiMapper.toItem(tariff = it, isSelected = selectedPurchasedPass == null) }

            TariffAndPassesData(
                tariff = tariff,
                purchasedPassesWithSelection = purchasedPassesWithSelection,
                selectedPurchasedPass = selectedPurchasedPass
            )

        }

        .onRight {

            // This holds when the mapper marked the tariff selected and no pass matched the stored
            // id, for example when the stored pass is no longer in the list. The stored selection
            // is then cleared so it matches what is shown.
            if (it.isTariffSelected() && it.selectedPurchasedPass == null) {

                clearSelectedPass()

            }

        }

        .fold(

            ifLeft = {

                stateHolder.update { TariffState.Loading }

            },

            ifRight = { data ->

                stateHolder.update {

                    TariffState.Succeed(

                        tariff = Some(data.tariff),

                        passes = data.purchasedPassesWithSelection

                    )

                }

            }

        )
    }

    /**
     * This follows the same flow as the tariff variant, but Succeed carries None for the tariff. A
     * stored selection that matches no pass is not cleared here.
     */
    private fun renderPassesWithoutTariff() = viewModelScope.launch {

        stateHolder.update { TariffState.Empty }

        either {

            // Get selected pass
            val selectedPassOrNull = getSelectedPassOrNull().bind()

            // Set selected pass to passes
            getPurchasedPasses()
                .map { purchasedPassesList ->
                    passFormatter.mapPasses(
                        passes = purchasedPassesList,
                        selectedPassId = selectedPassOrNull?.id
                    )
                }.bind()

        }.fold(

            ifLeft = {

                stateHolder.update { TariffState.Loading }

            },

            ifRight = { passes ->

                stateHolder.update {

                    TariffState.Succeed(

                        tariff = None,

                        passes = passes

                    )

                }

            }

        )
    }

    /**
     * The previous render is cancelled while it is still active so that an older load cannot
     * overwrite the state of a newer one. Cancellation is cooperative, so it takes effect at the
     * next suspension point of that job.
     */
    private fun renderTariffAndPasses() {

        renderJob?.apply {

            // Cancel current job if it is in running state
            if (isActive) {

                cancel(CancellationException("A new renderTariffAndPasses job was requested"))

            }

        }

        // The pay-as-you-go flag is fixed at construction, so every refresh takes the same branch.
        renderJob = if (isPayAsYouGo) renderPassesWithTariff() else renderPassesWithoutTariff()

    }

    //endregion

    private suspend fun saveSelectedPass(selectedPass: PassUiModel) {

        withContext(ioDispatcher) {

            passFormatter.toSelection(selectedPass)

                .let { saveSelectedPassUseCase.execute(it) }

        }

    }

    /**
     * The state snapshot is taken before the suspending save. The update below ignores the current
     * value and builds from this snapshot, so any state change made while the save runs is
     * overwritten.
     */
    private fun selectPass(pass: PassUiModel) = viewModelScope.launch {

        val state = getState() as? TariffState.Succeed ?: return@launch

        saveSelectedPass(pass)

        tracker.track(

            UserTapsOnEvent(

                "Wallet",

                "Select Pass",

                mapOf("Purchase" to pass.id)

            )

        )

        stateHolder.update { _ ->

            TariffState.Succeed(

                // Deselect tariff
                tariff = state.tariff

                    .map { it.copy(isSelected = false) },

                // Update passes selection
                passes = state.passes

                    .listIterator()

                    .asSequence()

                    .map {

                        // Only passes whose id equals the tapped pass stay selected. If none
                        // matches, every pass and the tariff end up deselected.
                        it.copy(isSelected = it.id == pass.id)

                    }

                    .toList()

            )

        }

    }

    /**
     * Requests made before a successful load are dropped silently.
     */
    private fun tariffDetailsRequested(tariff: TariffUiModel) = viewModelScope.launch {

        if (getState() is TariffState.Succeed) {

            eventChannel.emit(TariffDetailsAction.ShowTariffDetails(tariff))

        }

    }

    /**
     * The stored pass is cleared before the state update. As a result, a later refresh finds no
     * pass matching the stored id and selects the tariff again.
     */
    private fun tariffSelected() {

        viewModelScope.launch {

            val state = getState() as? TariffState.Succeed ?: return@launch

            tracker.track(

                UserTapsOnEvent(

                    "Wallet",

                    "Select Tariff"

                )

            )

            // Clear the selected pass so the tariff is used
            clearSelectedPass()

            stateHolder.update { _ ->

                TariffState.Succeed(

                    tariff = state.tariff

                        .map { it.copy(isSelected = true) },

                    // Update passes selection
                    passes = state.passes

                        .listIterator()

                        .asSequence()

                        .map { it.copy(isSelected = false) }

                        .toList()

                )

            }

        }

    }

    /**
     * The Close emit suspends until collectors take it. It is lost if no one collects events.
     */
    private fun addPassSelected() = viewModelScope.launch {

        tracker.track(

            UserTapsOnEvent(

                "Wallet",

                "Add Pass Button"

            )

        )

        eventChannel.emit(TariffDetailsAction.Close)

    }

    /**
     * Each handler launches its own coroutine, so this returns at once and handlers from quick
     * taps can interleave. Back2 runs the add-pass path and Dismiss selects the tariff.
     */
    fun handleEvent(event: PassEvent) {

        viewModelScope.launch {

            when (event) {

                is PassEvent.OnTariffDetailsRequested -> {

                    tariffDetailsRequested(tariff = event.tariff)

                }

                PassEvent.Back2 -> {

                    addPassSelected()

                }

                PassEvent.Dismiss -> {

                    tariffSelected()

                }

                is PassEvent.OnPassSelected -> {

                    selectPass(pass = event.pass)

                }

                PassEvent.Refresh -> {

                    renderTariffAndPasses()

                }

            }

        }

    }

    companion object

}
