/*
 * Retrofit interface for the three voucher endpoints, from which Retrofit generates the
 * implementation. Each method returns an unstarted Call that the caller must execute. Unit
 * responses carry no body to callers.
 */
package seat.code.galnotec.api.vouchers

import retrofit2.Call
import seat.code.galnotec.api.vouchers.model.AddVoucherApiModel
import seat.code.galnotec.api.vouchers.model.VoucherApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VouchersRetrofitService {

    @POST("/api/users/me/vouchers")
    fun addVoucherToUser(@Body addVoucherApiModel: AddVoucherApiModel): Call<Unit>

    @GET("/api/users/me/vouchers")
    fun getUserVouchers(): Call<List<VoucherApiModel>>

    @GET("/api/bookings/{id}/vouchers/{code}")
    fun validatePerBooking(@Path("id") bookingId: String, @Path("code") code: String): Call<Unit>
}
