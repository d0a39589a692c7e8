/*
 * Retrofit description of the rating endpoint, which posts the body as JSON.
 */
package seat.code.galnotec.api.bookingrating

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import seat.code.galnotec.api.bookingrating.model.BookingRatingBodyApiModel

interface BookingRatingRetrofitService {

    /**
     * The booking id is substituted into the {id} path segment.
     */
    @POST("/api/bookings/{id}/rate")
    fun sendBookingRating(
        @Path("id") bookingId: String,
        @Body bookingRating: BookingRatingBodyApiModel
    ): Call<Unit>
}
