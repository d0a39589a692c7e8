/*
 * Use cases for a trip started from a scanned code: look up the vehicle by VIN, book it, read back
 * the current booking and activate it. Each one wraps a single API or gateway call and turns its
 * failure into that step's own error type inside a Result2. The lost-connection cases use the
 * shared isOffline check. The classes share no state; each later step takes an id produced by an
 * earlier one.
 */
package usecase

import app.booking.domain.Booking
import app.booking.domain.Outcome
import app.error.AppException
import app.mobility.VehicleType
import booking.ActivateBookingError
import booking.CreateBookingError
import booking.CreateBookingRequest
import booking.GetCurrentBookingError
import booking.GetVehicleByVinError
import booking.VehicleByVin
import booking11.BookingGateway
import result.Result2
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel
import seat.code.galnotec.api.vehicle.talnotor.model.TalnoTorApiModel
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi

/** The app's REST layer answers a lost connection with code 500. */
private fun Throwable.isOffline() = this is AppException && code == "500"

/** Looks up the vehicle of a scanned code, the code being its VIN. */
class GetVehicleByVinUseCase(private val vehiclesApi: VehiclesApi) {
    /**
     * resultFrom turns a thrown error into a failure. mapFailure sorts only failures and map
     * reshapes only a found vehicle, so the two never see the same value.
     */
    fun execute(vin: String): Result2<GetVehicleByVinError, VehicleByVin> =
        Result2.resultFrom { vehiclesApi.getByVIN(vin) }
            .mapFailure { error ->
                when {
                    // The API's code for an empty page: no vehicle has the VIN.
                    error is AppException && error.code == ErrorCodes.ENTITY_NOT_FOUND -> GetVehicleByVinError.NotFound
                    // Any other AppException code lands here, including 500 for a lost connection,
                    // since this use case has no isOffline check. Only throwables that are not an
                    // AppException are Unexpected.
                    error is AppException -> GetVehicleByVinError.Other
                    else -> GetVehicleByVinError.Unexpected
                }
            }
            .map { vehicle ->
                val type = when (vehicle) {
                    is CarApiModel -> VehicleType.CAR
                    is MotorcycleApiModel -> VehicleType.MOTORCYCLE
                    is BicycleApiModel -> VehicleType.BICYCLE
                    is TalnoTorApiModel -> VehicleType.TALNOTOR
                    else -> VehicleType.UNKNOWN
                }
                // The API model's subclass picks the VehicleType. A model of any other class still
                // succeeds, typed UNKNOWN.
                VehicleByVin(vehicle.id, type)
            }
}

/** Books the scanned vehicle through the create-booking chain (intended use included). */
class CreateBookingUseCase(private val gateway: BookingGateway) {
    /**
     * Only the vehicle id, its type and the start time come from the request. Every other booking
     * field is null, so no end, station or destination is sent. The gateway's Outcome failures are
     * folded into fewer CreateBookingError cases.
     */
    fun execute(request: CreateBookingRequest): Result2<CreateBookingError, Unit> =
        gateway.requestBooking(
            Booking(
                vehicleId = request.dates.vehicleId, vehicleType = request.vehicleType, stationId = null,
                stationType = null, reservationStart = request.dates.reservationStart, reservationEnd = null,
                destination = null, reason = null, visitedPartner = null, passengers = null, adaptedSpaces = null,
                destinationStationId = null, passesIds = null, dalraTec = null, physicalKeysRequested = null,
                vehicleGroupId = null,
            )
        ).mapFailure { outcome ->
            when (outcome) {
                Outcome.VehicleUnavailable -> CreateBookingError.Unavailable
                Outcome.DoubleBooking, Outcome.OverlappingBookings -> CreateBookingError.BookingConflict
                Outcome.Unauthorized, Outcome.NoPermissions, Outcome.ProfileUnverified -> CreateBookingError.InvalidBooking
                Outcome.StartDateTooFar -> CreateBookingError.Expired
                // Handled becomes ServerError, and any Outcome not listed becomes Unexpected.
                Outcome.Handled -> CreateBookingError.ServerError
                else -> CreateBookingError.Unexpected
            }
        }
}

/** Reads the user's current booking: the one the scan has just created. */
class GetCurrentBookingUseCase(private val bookingApi: BookingApi) {
    /**
     * The returned booking is reduced to its id at once. A lost connection (code 500) is
     * NetworkError, and any other AppException is read as there being no current booking.
     */
    fun execute(): Result2<GetCurrentBookingError, CurrentBooking> =
        Result2.resultFrom { CurrentBooking(bookingApi.getCurrentBooking().id) }
            .mapFailure { error ->
                when {
                    error.isOffline() -> GetCurrentBookingError.NetworkError
                    error is AppException -> GetCurrentBookingError.NoBooking
                    else -> GetCurrentBookingError.Unexpected
                }
            }

    class CurrentBooking(private val id: String) {
        fun bookingId(): String = id
    }
}

/** Starts the trip of a booking. */
class ActivateBookingUseCase(private val bookingApi: BookingApi) {
    /**
     * Offline is tested before the "212" check, so a 500 never becomes NotAllowed. A
     * non-AppException or any other code is Unexpected.
     */
    fun execute(bookingId: String): Result2<ActivateBookingError, Unit> =
        Result2.resultFrom { bookingApi.activate(bookingId) }
            .mapFailure { error ->
                when {
                    error.isOffline() -> ActivateBookingError.Offline
                    error is AppException && error.code == "212" -> ActivateBookingError.NotAllowed
                    else -> ActivateBookingError.Unexpected
                }
            }
}
