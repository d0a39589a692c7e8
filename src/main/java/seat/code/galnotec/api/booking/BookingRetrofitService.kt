/*
 * Declares the Retrofit contract for the booking endpoints. Each method maps to one HTTP request
 * and returns a Retrofit Call, which sends nothing until the caller executes or enqueues it. Most
 * read methods hit the same booking URL and differ only in the fixed include query, which picks
 * the related resources returned with the booking. Every state-changing command posts to the same
 * /commands path, so the body type alone tells the server which command is meant.
 */
package seat.code.galnotec.api.booking

import java.util.Date
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import seat.code.galnotec.api.booking.model.ActivateBookingApiModel
import seat.code.galnotec.api.booking.model.AvailabilityCheckApiModel
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.BookingEstimatesApiModel
import seat.code.emobility.api.booking.model.CancelBookingApiModel
import seat.code.galnotec.api.booking.model.CreateBookingApiModel
import seat.code.galnotec.api.booking.model.CreateAlvaLinBookingApiModel
import seat.code.galnotec.api.booking.model.EvvoVexApiModel
import seat.code.galnotec.api.booking.model.PauseBookingApiModel
import seat.code.galnotec.api.booking.model.ResumeBookingApiModel
import seat.code.galnotec.api.booking.model.UpdateBookingApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.tariff.model.TariffApiModel

/**
 * Calls to Booking API of E-Mobility.
 */
internal interface BookingRetrofitService {

    /**
     * The include list is fixed in the URL, and Retrofit appends the sort, page and status
     * parameters after it.
     */
    @GET("/api/bookings?include=station,destinationStation,cost")
    fun getBookings(
        @Query("sort") sort: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
        @Query("filter[status]") status: String
    ): Call<List<BookingApiModel>>

    /**
     * This is the widest fixed include set, so it is the one to use when a screen needs the
     * vehicle, station, cost, field configuration and rating in one response.
     */
    @GET("/api/bookings/{id}?include=vehicle,station,destinationStation,cost,fieldsConfiguration,rating")
    fun getBookingWithVehicleStationCostAndFields(
        @Path("id") id: String
    ): Call<BookingApiModel>

    @GET("/api/bookings/{id}")
    fun getBooking(@Path("id") id: String): Call<BookingApiModel>

    /**
     * The caller supplies the include value, for example "vehicle,cost", so one method can cover
     * any combination that has no dedicated method.
     */
    @GET("/api/bookings/{id}")
    fun getBookingWith(
        @Path("id") id: String,
        @Query("include") include: String
    ): Call<BookingApiModel>

    /**
     * Returning Call<Unit> means callers get no parsed body, only the success or failure of the
     * response.
     */
    @PATCH("/api/bookings/{id}")
    fun update(
        @Path("id") id: String,
        @Body updateBookingApiModel: UpdateBookingApiModel
    ): Call<Unit>

    /**
     * This and createAlvaLinBooking post to the same URL, and only the body model differs between
     * them.
     */
    @POST("/api/bookings")
    fun createBooking(@Body apiModel: CreateBookingApiModel): Call<Unit>

    @POST("/api/bookings")
    fun createAlvaLinBooking(
        @Body apiModel: CreateAlvaLinBookingApiModel
    ): Call<Unit>


    /**
     * Both time bounds are sent as the raw Long values given, with no conversion here.
     */
    @GET("/api/bookings/availability")
    fun checkAvailability(
        @Query("reservationStart") reservationStart: Long,
        @Query("reservationEnd") reservationEnd: Long,
        @Query("stationId") stationId: String
    ): Call<List<AvailabilityCheckApiModel>>

    @GET("/api/bookings/current?include=cost,vehicle,itineraryAction,requirements")
    fun getCurrent(): Call<BookingApiModel>

    @GET("/api/booking-estimates")
    fun getBookingEstimates(
        @Query("filter[vehicleGroup]") vehicleGroup: String,
        @Query("filter[startTrip]") startTrip: Date,
        @Query("filter[endTrip]") endTrip: Date,
        @Query("filter[intendedUse]") intendedUse: IntendedUseApiModel?
    ): Call<BookingEstimatesApiModel>

    @GET("/api/bookings/{id}?include=vehicle")
    fun getBookingWithVehicle(
        @Path("id") id: String
    ): Call<BookingApiModel>

    @GET("/api/bookings/{id}?include=cost")
    fun getBookingWithCost(
        @Path("id") id: String
    ): Call<BookingApiModel>

    @GET("/api/bookings/{id}?include=station")
    fun getBookingWithStation(
        @Path("id") id: String
    ): Call<BookingApiModel>

    @GET("/api/bookings/{id}?include=station,destinationStation,vehicle,itineraryAction")
    fun getBookingWithStationsAndVehicle(
        @Path("id") id: String
    ): Call<BookingApiModel>

    /**
     * The tariff is fetched from its own relationship endpoint, not through include.
     */
    @GET("/api/bookings/{id}/relationships/tariff")
    fun getBookingTariff(
        @Path("id") bookingId: String
    ): Call<TariffApiModel>

    @GET("/api/bookings/current?include=vehicle")
    fun getCurrentWithVehicle(): Call<BookingApiModel>

    // Commands

    @POST("/api/bookings/{id}/commands")
    fun resume(
        @Path("id") id: String,
        @Body pause: ResumeBookingApiModel
    ): Call<Unit>

    /**
     * This shares the commands path with resume, cancel, activate and pause, so only the body
     * model decides what happens.
     */
    @POST("/api/bookings/{id}/commands")
    fun finish(
        @Path("id") id: String,
        @Body evvoVex: EvvoVexApiModel
    ): Call<Unit>

    @POST("/api/bookings/{id}/commands")
    fun cancel(
        @Path("id") id: String,
        @Body cancelBooking: CancelBookingApiModel
    ): Call<Unit>

    @POST("/api/bookings/{id}/commands")
    fun activate(
        @Path("id") id: String,
        @Body activateBooking: ActivateBookingApiModel
    ): Call<Unit>

    @POST("/api/bookings/{id}/commands")
    fun pause(
        @Path("id") id: String,
        @Body pause: PauseBookingApiModel
    ): Call<Unit>

    @Multipart
    @POST("/api/bookings/{id}/parking-images")
    fun postEvvaRen(
        @Path("id") id: String,
        @Part evvaRen: MultipartBody.Part
    ): Call<Unit>
}
