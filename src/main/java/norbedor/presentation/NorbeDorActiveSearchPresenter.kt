/*
 * Runs an "active search" that connects the app to a vehicle's telematics unit, and today does
 * real work only for the CONTINENTAL provider. On start, the presenter stores the vehicle and
 * provider and subscribes once to the connection-state stream. It then runs a chain that checks
 * the session, fetches keys, selects one and connects. Each streamed state is mapped to a
 * ClientMode and handed to the StateMapper, and a Disconnected state launches another search.
 * Every search outcome except "no keys found" is sent to the tracker with its duration, and
 * stopping cancels the subscription before disconnecting.
 */
package norbedor.presentation

import analytics.bindPaired
import app.telematics2.ClientConnector
import app.telematics2.ClientDisconnector
import app.telematics2.ConnectionStateProvider
import app.telematics2.StateMapper
import app.telematics2.VirtualKeySelector
import app.telematics2.VirtualKeysFetcher
import app.threading.launchInBackground
import app.threading.launchInBackground as launchJobInBackground
import app.threading.UseCaseFactory.runInBackground
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.recover
import auth.usecase.ValidateSessionUseCase
import events.ActiveSearchEvent
import com.solraria.kaas.core.VirtualKey
import result.toEither
import kotlinx.coroutines.Job
import logging.Logger
import maps.provider.MapProvider
import seat.code.android.core.telematics.continental.delegate.ContinentalClientConnectError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientDisconnectError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientGetVirtualKeysError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientSelectVirtualKeyError
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import telematics.client.ClientMode
import app.analytics.Tracker

class NorbeDorActiveSearchPresenter(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val disconnectTelematicUseCase: ClientDisconnector,
    private val getVirtualKeysTelematicUseCase: VirtualKeysFetcher,
    private val selectVirtualKeyTelematicUseCase: VirtualKeySelector,
    private val connectTelematicUseCase: ClientConnector,
    private val setNorbeDorState: StateMapper,
    private val getConnectionStateStreamTelematicsUseCase: ConnectionStateProvider,
    private val tracker: Tracker
) {
    private lateinit var vehicleId: String
    /**
     * Lateinit, so reading it before the first start throws; disconnectTelematic checks
     * isInitialized for that reason.
     */
    private lateinit var tcuProvider: MapProvider
    /**
     * Holds the state-stream subscription. Null means none is active, which keeps repeated starts
     * from subscribing twice. It is reset to null on disconnect so that the next start subscribes
     * again.
     */
    private var activeSearchJob: Job? = null

    fun onStartActiveSearch(tcuProvider: MapProvider, vehicleId: String) {
        launchInBackground {
            // Both fields are set before subscribing, because subscribeToNorbeDorState reads
            // tcuProvider.
            this@NorbeDorActiveSearchPresenter.vehicleId = vehicleId
            this@NorbeDorActiveSearchPresenter.tcuProvider = tcuProvider
            // Only the first start after construction or after a disconnect creates a
            // subscription. Later starts reuse the running one.
            if (activeSearchJob == null) {
                activeSearchJob = subscribeToNorbeDorState()
            }
            // For any other provider, only the fields are updated and no search runs.
            if (tcuProvider == MapProvider.CONTINENTAL) {
                continentalActiveSearch()
            }
        }
    }

    fun onStopActiveSearch() {
        launchInBackground { disconnectTelematic() }
    }

    /**
     * Returns null for providers other than CONTINENTAL, so activeSearchJob stays null and a later
     * start checks again.
     */
    private fun subscribeToNorbeDorState(): Job? {
        return if(tcuProvider == MapProvider.CONTINENTAL) {
            launchJobInBackground {
                getConnectionStateStreamTelematicsUseCase.observeConnectionState()
                    .collect { connectionState ->
                        val state = connectionState.toUiState()
                        setNorbeDorState(state)
                        // Once disconnected, a new search is started
                        runIfState(state) {
                            launchInBackground { continentalActiveSearch() }
                        }
                    }
            }
        } else {
            null
        }
    }

    /**
     * Converts the result to Either. On failure, recover logs the error and binds the same Left
     * back out, so callers see the original error unchanged plus a log line.
     */
    private suspend fun getVirtualKeys(): Either<ContinentalClientGetVirtualKeysError, List<VirtualKey>> = runInBackground {
        getVirtualKeysTelematicUseCase.fetchVirtualKeys().toEither()
            .recover {
                Logger.e("CAR TELEMATICS ACTIVE SEARCH -> ERROR Getting Virtual Keys: ${it.error}")
                it.left().bind()
            }
    }

    /**
     * Same log-and-pass-through pattern as getVirtualKeys, for the selection step.
     */
    private suspend fun selectVirtualKey(vehicleKey: VirtualKey): Either<ContinentalClientSelectVirtualKeyError, VirtualKey> = runInBackground {
        selectVirtualKeyTelematicUseCase.selectVirtualKey(vehicleKey).toEither()
            .recover {
                Logger.e("CAR TELEMATICS ACTIVE SEARCH -> ERROR Selecting Virtual Keys: ${it.error}")
                it.left().bind()
            }
    }

    /**
     * Same log-and-pass-through pattern, for the connect step.
     */
    private suspend fun connect(): Either<ContinentalClientConnectError, Unit> = runInBackground {
        connectTelematicUseCase.connect().toEither()
            .recover {
                Logger.e("CAR TELEMATICS ACTIVE SEARCH -> ERROR Connecting to Vehicle: ${it.error}")
                it.left().bind()
            }
    }

    private suspend fun continentalActiveSearch() {
        // Report-------------------------------
        val startTsReport = System.currentTimeMillis()
        // Each flatMap runs only if the previous step returned Right, so the first failing step
        // decides the Left value. Only the first key in the fetched list is selected.
        val activeSearchRes = imLoggedIn()
            .flatMap { getVirtualKeys() }
            .flatMap { virtualKeys ->
                val vehicleKey = virtualKeys.first()
                selectVirtualKey(vehicleKey)
            }
            .flatMap { connect() }
        // The duration reported below is measured from startTsReport, so it covers the whole chain
        // up to the point of success or failure.
        when (activeSearchRes) {
            is Either.Right -> {
                // Report-------------------------------
                reportSearchResult(startTsReport)
            }

            is Either.Left -> {
                // A failed session check arrives here as Unit, because imLoggedIn collapses its
                // error. It falls into the else branch and is reported as "UNKNOWN_REASON:
                // kotlin.Unit".
                when (val error = activeSearchRes.value) {
                    is ContinentalClientGetVirtualKeysError.ErrorGettingVehicleKey -> {
                        // Report-------------------------------
                        reportSearchResult(startTsReport, error.message)
                    }

                    is ContinentalClientGetVirtualKeysError.NoVirtualKeysFound -> {
                        // Nothing is reported when no keys are found
                    }

                    is ContinentalClientSelectVirtualKeyError.ErrorSelectingVehicleKey -> {
                        // Report-------------------------------
                        reportSearchResult(startTsReport, error.message)
                    }

                    is ContinentalClientConnectError.ErrorConnectingToVehicle -> {
                        // Report-------------------------------
                        reportSearchResult(startTsReport, error.message)
                    }

                    else -> {
                        // Report-------------------------------
                        reportSearchResult(startTsReport, "$UNKNOWN_REASON: $error")
                    }
                }
            }
        }
    }

    private suspend fun disconnectTelematic() {
        runInBackground {
            // tcuProvider is only set once a search has been started
            if (this@NorbeDorActiveSearchPresenter::tcuProvider.isInitialized) {
                if (tcuProvider == MapProvider.CONTINENTAL) {
                    disconnectContinentalTelematics()
                }
            }
        }
    }

    private suspend fun disconnectContinentalTelematics() {
        // Cancelling before calling disconnect means any Disconnected state that arrives later is
        // not collected, so runIfState cannot start a fresh search.
        activeSearchJob?.cancel()
        activeSearchJob = null

        // A failed disconnect is only logged. The subscription stays cancelled either way.
        when (val disconnectTelematicRes = disconnectTelematicUseCase.disconnect().toEither()) {
            is Either.Right -> Logger.d("CAR TELEMATICS CONTINENTAL ACTIVE SEARCH -> Disconnected")
            is Either.Left -> {
                val disconnectError: ContinentalClientDisconnectError = disconnectTelematicRes.value
                Logger.e("CAR TELEMATICS CONTINENTAL ACTIVE SEARCH -> Error Disconnecting: $disconnectError")
            }
        }
    }

    /**
     * Forwards to the StateMapper field's mapState on a background context. The stream collector
     * calls this for every state it receives.
     */
    private suspend fun setNorbeDorState(state: ClientMode) = runInBackground {
        setNorbeDorState.mapState(state)
    }

    /**
     * Runs the block only for Disconnected. Every other state returns Unit and does nothing.
     */
    private fun runIfState(state: ClientMode, block: () -> Unit) =
        if (state == ClientMode.Disconnected) block.invoke() else Unit

    /**
     * Any session-validation error is reduced to Left(Unit), so the error detail is dropped before
     * it reaches continentalActiveSearch.
     */
    private suspend fun imLoggedIn(): Either<Unit, Unit> = runInBackground {
        when (val imLoggedInRes = imLoggedInUseCase.validateSession()) {
            is Either.Right -> Either.Right(imLoggedInRes.value)
            is Either.Left -> {
                Either.Left(Unit)
            }
        }
    }

    /**
     * Example: a start of 1000 and a now of 1350 give a duration of 350. With no reason, the event
     * is SUCCEED with an empty reason string; with a reason, it is FAILED and carries that reason.
     */
    private fun reportSearchResult(startTimestamp: Long, errorReason: String? = null){
        val now = System.currentTimeMillis()
        val elapsedTime = now - startTimestamp
        val result =
            if(errorReason == null) ActiveSearchEvent.Status.SUCCEED to "" else ActiveSearchEvent.Status.FAILED to errorReason
        ActiveSearchEvent(
            status = result.first,
            duration = elapsedTime,
            errorReason = result.second
        ).bindPaired(tracker)
    }

    companion object {
        /**
         * Prefix for errors that match none of the typed cases in continentalActiveSearch.
         */
        private const val UNKNOWN_REASON = "UNKNOWN_REASON"
    }

    /**
     * One-to-one mapping from the client's connection states to UI modes. As an expression body,
     * the when must cover every state, so adding a connection state requires adding its ClientMode
     * here.
     */
    private fun ContinentalClientConnectionState.toUiState() = when(this) {
        ContinentalClientConnectionState.WarmUp -> ClientMode.WarmUp
        ContinentalClientConnectionState.GettingVirtualKeys -> ClientMode.GettingVirtualKeys
        ContinentalClientConnectionState.VirtualKeysGot -> ClientMode.VirtualKeysGot
        ContinentalClientConnectionState.SelectingVirtualKey -> ClientMode.SelectingVirtualKey
        ContinentalClientConnectionState.VirtualKeySelected -> ClientMode.VirtualKeySelected
        ContinentalClientConnectionState.Connecting -> ClientMode.Connecting
        ContinentalClientConnectionState.Connected -> ClientMode.Connected
        ContinentalClientConnectionState.Disconnected -> ClientMode.Disconnected
    }
}
