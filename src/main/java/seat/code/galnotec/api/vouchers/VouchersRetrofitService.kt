package seat.code.galnotec.api.vouchers

import retrofit2.Call
import seat.code.galnotec.api.vouchers.model.AddVoucherApiModel
import seat.code.galnotec.api.vouchers.model.VoucherApiModel
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface VouchersRetrofitService {

    /**
     * The leading slash makes the path absolute, so it replaces any path part of the Retrofit base
     * URL.
     */
    @o_2("/api/users/me/vouchers")
    fun addVoucherToUser(@a_2 addVoucherApiModel: AddVoucherApiModel): Call<Unit>

    @f_2("/api/users/me/vouchers")
    fun getUserVouchers(): Call<List<VoucherApiModel>>

    @f_2("/api/bookings/{id}/vouchers/{code}")
    fun validatePerBooking(@s_2("id") bookingId: String, @s_2("code") code: String): Call<Unit>
}
