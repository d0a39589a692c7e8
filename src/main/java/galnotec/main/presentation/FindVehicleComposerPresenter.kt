/*
 * Drives a find-vehicle view from two inputs: a combined stream of booking state and session that
 * picks the car or non-car marker, and a show/hide pair that checks location readiness before
 * activating. Showing first reads the view's centerUserState, then queries the pass status only if
 * that succeeded. The resulting LocationOutcome chooses between showing the feature, calling
 * onStop2 or prompting for permission. Activation and deactivation are written through the status
 * use case. The marker subscription starts only on the first attach, followed by a view reset.
 */
package galnotec.main.presentation

import result.Result2
import result.failure
import result.toResult2
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateStatusUseCase
import app.domain.usecase2.PassStatusUseCase
import app.mobility.ActivationState
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.model.isAlvaLinService
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import presentation.LifecyclePresenter

class FindVehicleComposerPresenter(
    private val isLocationAvailableUseCase: PassStatusUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val setFindVehicleStatusUseCase: UpdateStatusUseCase,
) : LifecyclePresenter<FindVehicleComposerPresenter.FindVehicleView>() {
    /**
     * Failure reasons carried by the location checks; onShowFindVehicle maps each one to a
     * different view reaction.
     */
    private sealed class LocationOutcome {
        object LocationUnavailable : LocationOutcome()
        object LocationGranted : LocationOutcome()
    }

    interface FindVehicleView : LifecycleOwnerContract {
        val centerUserState: Result2<Unit, Unit>
        fun showNonCarMarker()
        fun showCarMarker()
        fun resetView()
        fun onStop2()
        fun showLocationPermissionPrompt()
        fun showFindVehicleAvailable()
    }

    private fun currentLocationState(): Result2<LocationOutcome, Unit> {
        // A detached view (null) counts as LocationUnavailable, so onShowFindVehicle then shows
        // the permission prompt rather than activating.
        val state = view?.centerUserState ?: return failure(LocationOutcome.LocationUnavailable)
        return when (state) {
            is Result2.Success -> Result2.Success(state.value)
            is Result2.Failure -> Result2.Failure(LocationOutcome.LocationUnavailable)
        }
    }

    private suspend fun hasLocationAvailable(): Result2<LocationOutcome, Unit> = await {
        val outcome = isLocationAvailableUseCase.getPassStatus().toResult2()
        // Any non-success pass status becomes LocationGranted, which onShowFindVehicle routes to
        // onStop2, not to the permission prompt.
        if (outcome is Result2.Success) {
            Result2.Success(outcome.value)
        } else {
            Result2.Failure(LocationOutcome.LocationGranted)
        }
    }

    private fun subscribeToMainState() {
        launchBackground {
            // combine emits only after both flows have produced a value, then again on each new
            // value from either, so the marker follows changes in booking state and in session.
            combine(getMainStateStreamUseCase.getMainState(), selectedUserServiceStreamUseCase.observeSession()) { mainState, selectedService ->
                perform {
                    if (mainState is BookingEvent.TripActivated) {
                        // Example: a TripActivated with vehicleType CAR and a session whose
                        // isAlvaLinService is false shows the car marker, while the same trip
                        // under such a service shows the non-car marker.
                        if (!selectedService.isAlvaLinService() && mainState.vehicleType == VehicleType.CAR) {
                            view?.showCarMarker()
                        } else {
                            view?.showNonCarMarker()
                        }
                    } else {
                        view?.showNonCarMarker()
                    }
                }
            }.collect()
        }
    }

    fun onHideFindVehicle() = perform {
        view?.resetView()
        setFindVehicleStatusUseCase.updateStatus(ActivationState.DEACTIVATED)
    }

    fun onShowFindVehicle() = perform {
        // The location check only runs once the center-user state succeeded
        val locationState = when (val state = currentLocationState()) {
            is Result2.Success -> hasLocationAvailable()
            is Result2.Failure -> state
        }
        when (locationState) {
            is Result2.Success -> {
                view?.showFindVehicleAvailable()
                // ACTIVATED is written only on this success path, and onHideFindVehicle writes
                // DEACTIVATED.
                setFindVehicleStatusUseCase.updateStatus(ActivationState.ACTIVATED)
            }
            is Result2.Failure -> when (locationState.error) {
                LocationOutcome.LocationGranted -> view?.onStop2()
                LocationOutcome.LocationUnavailable -> view?.showLocationPermissionPrompt()
            }
        }
    }

    override fun onAttach(firstTime: Boolean) {
        // Guarding on firstTime keeps the combined stream from being subscribed again when the
        // view re-attaches.
        if (firstTime) {
            subscribeToMainState()
            view?.resetView()
        }
    }
}
