/*
 * Declares the Retrofit endpoints for no-cost booking options. The list call filters by the type
 * query. Both by-id calls decode a BookingOptionsNoCostApiModel, and the second one asks the
 * server to include the vehicle.
 */
package seat.code.emobility.api.bookingoptions

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsNoCostApiModel

internal interface BookingOptionsNoCostRetrofitService {

    /**
     * Callers that omit type get the no-cost filter by default.
     */
    @GET("/api/booking-options")
    fun get(@Query("type") type: String = "booking-options-no-cost"): Call<List<BookingOptionsNoCostApiModel>>

    @GET("/api/booking-options/{id}")
    fun getById(@Path("id") id: String): Call<BookingOptionsNoCostApiModel>

    @GET("/api/booking-options/{id}?include=vehicle")
    fun getByIdWithVehicle(@Path("id") id: String): Call<BookingOptionsNoCostApiModel>
}
