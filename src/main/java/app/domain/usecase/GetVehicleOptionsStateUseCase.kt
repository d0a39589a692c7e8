/*
 * Resolves vehicle options for the current booking state. It reads that state once through
 * GetMainStateUseCase and picks a source by event type. Reservation-ready, activated and paused
 * trips use the repository's current options. A mobility-options detail looks up options by its
 * id. A station-options detail builds a Vehicle locally. Any other event gives
 * DataError.NotAvailable.
 */
package app.domain.usecase

import app.mobility.BookingEvent
import app.mobility.Vehicle
import app.mobility.VehicleType
import app.mobility.VehicleType as VehicleType2
import app.repository.VehicleOptionsRepository
import app.state2.DataError
import arrow.core.Either
import arrow.core.left
import arrow.core.right

class GetVehicleOptionsStateUseCase(
    private val getMainStateUseCase: GetMainStateUseCase,
    private val vehicleRepository: VehicleOptionsRepository
) {
    /**
     * A Left from the main-state read is returned as it is, so its DataError reaches the caller
     * unchanged.
     */
    fun execute(): Either<DataError, Vehicle> {
        return when (val result = getMainStateUseCase.getMainStateValue()) {
            is Either.Right -> resolveMainState(result.value)
            is Either.Left -> result
        }
    }

    private fun resolveMainState(mainState: BookingEvent): Either<DataError, Vehicle> = when (mainState) {
        is BookingEvent.ReservationReady,
        is BookingEvent.TripActivated,
        is BookingEvent.TripPaused -> loadCurrentVehicleOptions()
        is BookingEvent.MobilityOptionsDetail -> loadVehicleOptions(mainState.mobilityOptionsId)
        is BookingEvent.StationOptionsDetail -> mainState.toVehicle().right()
        else -> DataError.NotAvailable.left()
    }

    private fun loadCurrentVehicleOptions(): Either<DataError, Vehicle> =
        vehicleRepository.currentVehicleOptions

    private fun loadVehicleOptions(
        vehicleOptionsId: String
    ): Either<DataError, Vehicle> = vehicleRepository.getVehicleOptions(vehicleOptionsId)

    /**
     * Only the station type carries over: every string field is empty and the last argument is
     * null.
     */
    private fun BookingEvent.StationOptionsDetail.toVehicle(): Vehicle = Vehicle(
        "",
        "",
        this.stationType.toVehicleType(),
        "",
        "",
        "",
        "",
        null
    )


    /**
     * Maps each constant to the VehicleType constant of the same name. The when covers every case,
     * so it needs no else branch.
     */
    private fun VehicleType2.toVehicleType(): VehicleType = when (this) {
        VehicleType2.BICYCLE -> VehicleType.BICYCLE
        VehicleType2.CAR -> VehicleType.CAR
        VehicleType2.MOTORCYCLE -> VehicleType.MOTORCYCLE
        VehicleType2.TALNOTOR -> VehicleType.TALNOTOR
        VehicleType2.UNKNOWN -> VehicleType.UNKNOWN
    }


}
