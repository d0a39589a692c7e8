package home.station.usecase

import app.booking3.BookingAction
import app.booking3.VehicleStation
import app.vehicle.mapper.toStationWithVehicles
import arrow.core.Either
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi

/**
 * A station's options with the vehicles parked there, by the station options' id; a failed or
 * empty call gives BookingAction.Refresh.
 */
class GetVehicleStationByIdUseCase(private val api: MobilityOptionsApi) {
    operator fun invoke(stationOptionsId: String): Either<BookingAction, VehicleStation> =
        Either.catch { api.getStationOptionsById(stationOptionsId)!!.toStationWithVehicles() }
            .mapLeft { BookingAction.Refresh }
}
