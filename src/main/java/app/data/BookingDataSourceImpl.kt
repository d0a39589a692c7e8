/*
 * Fetches a booking from BookingApi and maps it to a station or vehicle model. Any thrown error
 * becomes a Failure carrying BookingState.Empty. Both methods take the same two steps. First, a
 * try block wraps the call and the mapping and passes any Throwable through mapError. Then a when
 * turns that intermediate Result into the returned one and logs the error.
 */
package app.data

import app.booking23.BookingState
import app.booking23.BookingWithStation
import app.booking23.BookingWithVehicle
import logging.Logger
import app.mapper3.mapBookingVehicle
import app.mapper3.mapStation
import result.Result2 as Result
import result.failure
import result.success
import seat.code.galnotec.api.booking.BookingApi
import result.ErrorMapper.map as mapError

class BookingDataSourceImpl(
    private val api: BookingApi
) : BookingDataSource {
    override fun getBookingWithStation(bookingId: String): Result<BookingState, BookingWithStation> {
        // Catching Throwable here also covers exceptions thrown by mapStation, not only by the API
        // call.
        val error: Result<Throwable, BookingWithStation> = try {
            success(api.getBookingWithStation(bookingId).mapStation())
        } catch (e: Throwable) {
            failure(mapError(e))
        }
        return when (error) {
            is Result.Success -> Result.Success(error.value)
            is Result.Failure -> {
                Logger.info("Error getting BookingWithStation: ${error.error}")
                // The error itself is only logged, so callers get BookingState.Empty whatever the
                // cause.
                Result.Failure(BookingState.Empty)
            }
        }
    }

    override fun getBookingWithVehicle(bookingId: String): Result<BookingState, BookingWithVehicle> {
        // Same as above, but mapBookingVehicle does the mapping inside the try.
        val error: Result<Throwable, BookingWithVehicle> = try {
            success(api.getBookingWithVehicle(bookingId).mapBookingVehicle())
        } catch (e: Throwable) {
            failure(mapError(e))
        }
        return when (error) {
            is Result.Success -> Result.Success(error.value)
            is Result.Failure -> {
                Logger.info("Error getting BookingWithMotorcycle: ${error.error}")
                Result.Failure(BookingState.Empty)
            }
        }
    }
}
