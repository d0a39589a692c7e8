/*
 * Declares the Retrofit endpoints for standard booking options: a list filtered by the type query,
 * and two by-id lookups returning BookingOptionsApiModel, one with the vehicle included.
 */
package seat.code.emobility.api.bookingoptions

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsApiModel

internal interface BookingOptionsRetrofitService {

    @GET("/api/booking-options")
    fun get(@Query("type") type: String = "booking-options"): Call<List<BookingOptionsApiModel>>

    @GET("/api/booking-options/{id}")
    fun getById(@Path("id") id: String): Call<BookingOptionsApiModel>

    /**
     * The include parameter is fixed in the path template, so callers cannot omit it.
     */
    @GET("/api/booking-options/{id}?include=vehicle")
    fun getByIdWithVehicle(@Path("id") id: String): Call<BookingOptionsApiModel>
}
