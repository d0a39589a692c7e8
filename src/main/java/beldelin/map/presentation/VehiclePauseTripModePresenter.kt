/*
 * Shows a vehicle marker on the map while a booking's trip is paused, and refreshes it on a timer.
 * After the first view attach, the presenter collects the main booking state stream. A TripPaused
 * event starts polling with that event's booking id, and any other event stops polling and removes
 * the marker. Each ticker tick fetches the vehicle for the booking and then re-reads the current
 * main state. The vehicle is rendered only when both reads succeed and the state is still
 * TripPaused.
 */
package beldelin.map.presentation

import app.config.requireConfiguration
import app.booking23.BeldeLin
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetVehicleFromBookingIdUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.error2.ExceptionReporter
import logging.Logger
import app.map.VehicleMarker
import app.mapper5.toBeldeLin
import app.mapper5.toPauseOption
import app.mobility.BookingEvent
import result.Result2 as Result
import result.failure
import result.toResult2
import app.state2.DataError
import result.success
import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import presentation.LifecyclePresenter

/**
 * backgroundScope runs the polling job. The ticker factory is called again on every start of
 * polling, so each polling run gets a fresh flow.
 */
internal class VehiclePauseTripModePresenter(
    private val backgroundScope: CoroutineScope,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getVehicleFromBookingIdUseCase: GetVehicleFromBookingIdUseCase,
    private val vehiclePausedTickerFlow: () -> Flow<Unit> = UseCaseFactory.createPausedTickerFlow(requireConfiguration().VEHICLE_PAUSED_REFRESH_POLLING_DELAY_MS)
) : LifecyclePresenter<VehiclePauseTripModePresenter.View>() {

    /**
     * The running polling job, or null after stopPolling has cleared it.
     */
    private var pollingJob: Job? = null

    override fun onViewAttached(firstTime: Boolean) {
        // Subscribing only on the first attach keeps a re-attached view from adding a second
        // collector of the main state stream.
        if (!firstTime) return
        subscribeToMainState()
    }

    private suspend fun fetchMainState(): Result<DataError, BookingEvent> =
        await { getMainStateUseCase.getMainStateValue().toResult2() }

    /**
     * Any lookup failure collapses to Unit, so callers only learn that no vehicle is available.
     */
    private suspend fun fetchVehicleFromBookingId(bookingId: String): Result<Unit, BeldeLin> =
        await {
            val result = getVehicleFromBookingIdUseCase.getVehicleFromBookingId(bookingId)
            when (result) {
                is Result.Success -> {
                    val domainVehicle = result.value
                    val beldeLin = domainVehicle.toBeldeLin()
                    Result.Success(beldeLin)
                }

                is Result.Failure -> Result.Failure(Unit)
            }
        }
    
    private fun renderVehicle(vehicle: BeldeLin) {
        perform {
            try {
                view?.showVehicle(vehicle.toPauseOption())
            } catch (exception: Throwable) {
                Logger.d(exception)

                ExceptionReporter.getInstance().report(exception)
            }
        }
    }

    private fun startPolling(bookingId: String) {
        // Stop any ongoing polling
        if (pollingJob != null) {
            // A new TripPaused event cancels the old job and removes the current marker before the
            // new booking is polled.
            stopPolling()
        }

        pollingJob = vehiclePausedTickerFlow()
            .onEach {
                // The vehicle is only rendered while the main state is still a paused trip
                val result = when (val vehicleResult = fetchVehicleFromBookingId(bookingId)) {
                    is Result.Success -> {
                        val vehicle = vehicleResult.value
                        // The state is read after the vehicle fetch, so a trip that was resumed
                        // during the fetch is not drawn.
                        when (val stateResult = validStateForRenderVehicle()) {
                            is Result.Success -> Result.Success(vehicle)
                            is Result.Failure -> stateResult
                        }
                    }

                    is Result.Failure -> vehicleResult
                }

                when (result) {
                    is Result.Success -> renderVehicle(result.value)
                    is Result.Failure -> this.checkReceiver()
                }
            }
            .launchIn(backgroundScope)
    }

    private fun stopPolling() {
        perform {
            view?.removeVehicle()
            pollingJob?.cancel()
            pollingJob = null
        }
    }

    interface View : LifecycleOwnerContract {
        fun showVehicle(vehicle: VehicleMarker)

        fun removeVehicle()
    }

    private fun subscribeToMainState() {
        launchBackground {
            // A repeated TripPaused event restarts polling with its booking id, and every other
            // event stops polling.
            getMainStateStreamUseCase.getMainState().collect { value ->
                if (value is BookingEvent.TripPaused) startPolling(value.bookingId)
                else stopPolling()
            }
        }
    }

    /**
     * A failed state read counts as not paused, so no vehicle is rendered.
     */
    private suspend fun validStateForRenderVehicle(): Result<Unit, Unit> =
        when (val result = fetchMainState()) {
            is Result.Success -> if (result.value is BookingEvent.TripPaused) success(Unit) else failure(Unit)
            is Result.Failure -> failure(Unit)
        }
}
