/*
 * Describes the two GET endpoints for Retrofit to implement; each returns a Call that must still
 * be executed.
 */
package seat.code.galnotec.api.servicehours

import java.util.Date

import retrofit2.Call

import seat.code.galnotec.api.servicehours.model.CurrentServiceHoursApiModel
import seat.code.galnotec.api.servicehours.model.ServiceHoursApiModel

import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceHoursRetrofitService {
    @GET("/api/service-hours/current")
    fun getCurrentServiceHours(): Call<CurrentServiceHoursApiModel>

    @GET("/api/service-hours/schedule")
    fun getServiceHours(
        @Query("from") from: Date,
        @Query("to") to: Date
    ): Call<ServiceHoursApiModel>
}
