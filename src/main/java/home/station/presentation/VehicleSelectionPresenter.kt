/*
 * Shows the vehicles of a selected station and handles the user's actions on them. Once subscribe
 * is called, the presenter collects the station-selection flow and renders each emitted state into
 * the view. When the view attaches, it reads a session flag and uses it to enable or disable
 * booking. A reservation press sends a deep-link command only while the main booking state is a
 * station-options detail. Closing the screen clears the station selection and resets the booking
 * state.
 */
package home.station.presentation

import app.booking3.StationSelection
import app.booking3.Vehicle
import app.booking3.VehicleStation
import app.deeplink.vehicleSignInFactory
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import result.Result2
import result.failure
import result.success
import result.toResult2
import auth.usecase.ObserveSessionUseCase
import deeplink.DeepLinkRequest
import home.station.usecase.GetStationStateFlowUseCase
import home.station.usecase.SetStationStateUseCase
import kotlinx.coroutines.Job
import presentation.LifecyclePresenter

class VehicleSelectionPresenter(
  private val getMainStateUseCase: GetMainStateUseCase,
  private val setMainStateUseCase: UpdateBookingStateUseCase,
  private val getStationStateFlowUseCase: GetStationStateFlowUseCase,
  private val setStationStateUseCase: SetStationStateUseCase,
  private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) : LifecyclePresenter<VehicleSelectionPresenter.View>() {

  private var subscriptionJob: Job? = null

  private suspend fun getMainState() = await { getMainStateUseCase.getMainStateValue() }

  private suspend fun isBookingFromCardEnabled() = await {
    // Booking from the card counts as enabled only when a session exists and has a map marker; a
    // null session yields false.
    selectedUserServiceStreamUseCase.observeSession().value?.hasMapMarker() == true
  }

  /**
   * Only a StationOptionsDetail event passes through as success; any other event becomes a
   * failure, so a later map step on the result is skipped.
   */
  private fun mapToMainState(event: BookingEvent): Result2<Unit, BookingEvent> = when (event) {
    is BookingEvent.StationOptionsDetail -> success(event)
    else -> failure(Unit)
  }

  private fun subscribeToVehicleSelectionState() = launchBackground {
    if (subscriptionJob != null) return@launchBackground

    // Each emitted selection is handled in turn; only VehicleSelection renders a station, while
    // None and StationDetails both show an error.
    getStationStateFlowUseCase.execute().collect {
      perform {
        when (it) {
          StationSelection.None -> {
            view?.showError()
          }
          is StationSelection.StationDetails -> {
            view?.showError()
          }
          is StationSelection.VehicleSelection -> {
            renderStation(it.station)
          }
        }
      }
    }
  }

  private fun renderStation(station: VehicleStation) {
    perform {
      // A station with no vehicles gets the empty view; otherwise the station is shown and its
      // first vehicle opened, so vehicles [A, B] opens A. Progress is hidden in both branches.
      if (station.vehicles.isEmpty()) {
        view?.showEmptyStation(station)
      } else {
        view?.showStation(station)
        view?.setBookingFromCardEnabled(isBookingFromCardEnabled())
        view?.openVehicle(station.vehicles.first().id)
      }
      view?.hideProgress()
    }
  }

  override fun onViewAttached(firstTime: Boolean) {
    setupCard()
  }

  private fun setupCard() {
    perform {
      // The same session flag that controls booking from the card also drives the general booking
      // state here.
      val state = isBookingFromCardEnabled()
      view?.setBookingEnabled(state)
      if (state) {
        view?.showBookingEnabled()
      } else if (state == false) {
        view?.showBookingDisabled()
      }
    }
  }

  fun onVisibilityChanged(currentlyVisible: Boolean) {
    if (currentlyVisible) {
      view?.onScreenShown()
    } else if (currentlyVisible.not()) {
      view?.onScreenHidden()
    }
  }

  // Public methods
  fun onClose() {
    perform {
      await {
        // The station selection is cleared first, then the booking state is reset to Empty, both
        // inside one await.
        setStationStateUseCase.execute(StationSelection.None)
        setMainStateUseCase.updateState(BookingEvent.Empty)
      }
    }
  }

  fun subscribe() {
    subscribeToVehicleSelectionState()
  }

  fun onVehicleSelected(vehicle: Vehicle) {
    view?.openVehicle(vehicle.id)
  }

  fun onVehicleReservationPressed(vehicle: Vehicle) {
    perform {
      // The main state's error is discarded before narrowing, and the sign-in command is built
      // from the vehicle's id, model and type only for a StationOptionsDetail state.
      getMainState().toResult2().mapError { }.flatMap { mapToMainState(it) }.map {
        view?.executeVehicleCommand(vehicleSignInFactory(vehicle.id, vehicle.model, vehicle.vehicleType))
      }
    }
  }

  interface View : LifecycleOwnerContract {
    fun showBookingDisabled()
    fun onScreenHidden()
    fun onScreenShown()
    fun showBookingEnabled()
    fun setBookingFromCardEnabled(bookingFromCardEnabled: Boolean)
    fun setBookingEnabled(isBookingEnabled: Boolean)
    /**
     * The command maps a string to a DeepLinkRequest.
     */
    fun executeVehicleCommand(command: (String) -> DeepLinkRequest)

    fun showStation(station: VehicleStation)
    fun showEmptyStation(station: VehicleStation)
    fun hideProgress()
    fun showError()
    fun openVehicle(vehicleId: String)
  }
}
