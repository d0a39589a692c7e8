package booking

import app.mobility.VehicleType

/**
 * The vehicle a scanned code names, as the backend knows it by its VIN. A trip started by a scan
 * books this vehicle from now on.
 */
class VehicleByVin(private val vehicleId: String, private val type: VehicleType) {

    fun vehicleType(): VehicleType = type

    /** The reservation of this vehicle that starts now. */
    fun dates(): VehicleBookingDates = VehicleBookingDates(vehicleId, System.currentTimeMillis())
}

/** The vehicle booked and the start of its reservation, in epoch milliseconds. */
data class VehicleBookingDates(val vehicleId: String, val reservationStart: Long)

/** A booking of one vehicle, asked for by a QR scan. */
data class CreateBookingRequest(val dates: VehicleBookingDates, val vehicleType: VehicleType)

/** Why the vehicle of a scanned code could not be found. */
enum class GetVehicleByVinError { NotFound, Other, Unexpected }

/** Why a booking for a scanned vehicle was refused. */
enum class CreateBookingError {
    Unavailable, Expired, InvalidBooking, TripLimitReached, BookingConflict, NetworkError, ServerError, NoVehicle, Unexpected
}

/** Why the current booking could not be read. */
enum class GetCurrentBookingError { NoBooking, NetworkError, Unexpected }

/** Why a booking could not be activated. */
enum class ActivateBookingError { Offline, NotAllowed, Unexpected }
