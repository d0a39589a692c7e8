/*
 * Declares the booking operations the rest of the program calls. Every method is a plain blocking
 * call that returns a parsed model, a number or nothing, with no coroutine or callback types in
 * any signature. BookingRetrofitApi implements it by forwarding each method to a Retrofit service
 * and turning transport and parse failures into AppException, so callers only have to handle that
 * one exception type.
 */
package seat.code.galnotec.api.booking

import java.io.File
import java.util.Date

import seat.code.galnotec.api.booking.model.AvailabilityCheckApiModel
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.BookingEstimatesApiModel
import seat.code.emobility.api.booking.model.BookingWithCostApiModel
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.booking.model.CreateBookingApiModel
import seat.code.galnotec.api.booking.model.CreateAlvaLinBookingApiModel
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.booking.model.UpdateBookingApiModel
import seat.code.emobility.api.booking.model.mapper.GetBookingsApiParams
import seat.code.galnotec.api.bookingoptions.model.BookingIncludes
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.tariff.model.TariffApiModel

interface BookingApi {
    fun activate(bookingId: String)
    fun cancel(bookingId: String)
    fun checkAvailability(reservationStart: Long, reservationEnd: Long, stationId: String): List<AvailabilityCheckApiModel>
    fun createBooking(apiModel: CreateBookingApiModel)
    fun createAlvaLinBooking(apiModel: CreateAlvaLinBookingApiModel)
    /**
     * Returns a number rather than a model: the implementation hands back the HTTP status code of
     * the finish request and leaves the caller to judge whether it succeeded.
     */
    fun finish(params: EvvoVexParamsApiModel): Int
    fun getBooking(bookingId: String): BookingApiModel
    fun getBookingWithCost(bookingId: String): BookingWithCostApiModel
    fun getBookingTariff(bookingId: String): TariffApiModel
    fun getBookingWithStation(bookingId: String): BookingApiModel
    fun getBookingWithStationsAndVehicle(bookingId: String): BookingApiModel
    fun getBookingWithVehicle(bookingId: String): BookingWithVehicleApiModel
    fun getBookingWith(bookingId: String, bookingIncludes: BookingIncludes): BookingApiModel
    fun getBookings(params: GetBookingsApiParams): List<BookingApiModel>
    fun getCurrentBooking(): BookingApiModel
    fun getCurrentBookingWithVehicle(): BookingApiModel
    /**
     * intendedUse defaults to null here, and Kotlin applies an interface default to every
     * override, so callers may leave it out whichever implementation they hold.
     */
    fun getBookingEstimates(
        vehicleGroup: String,
        startDate: Date,
        endDate: Date,
        intendedUse: IntendedUseApiModel? = null
    ): BookingEstimatesApiModel
    fun pause(bookingId: String)
    fun postEvvaRen(bookingId: String, evvaRen: File)
    fun resume(bookingId: String)
    fun update(bookingId: String, updateBookingApiModel: UpdateBookingApiModel)
}
