/*
 * Declares the device endpoints as Retrofit calls returning Call<Unit>, which DevicesRetrofitApi
 * executes. The leading slash makes each path resolve from the host root, replacing any path
 * segment of the base URL.
 */
package seat.code.galnotec.api.devices

import retrofit2.Call
import seat.code.galnotec.api.devices.model.RegisterDeviceApiModel
import seat.code.galnotec.api.devices.model.UserDevicesApiModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DevicesRetrofitService {

    @POST("/api/devices")
    fun registerDevice(
        @Body body: RegisterDeviceApiModel
    ): Call<Unit>

    /**
     * deviceId is URL-encoded into the path segment.
     */
    @retrofit2.http.DELETE("/api/devices/{id}")
    fun unregisterDevice(
        @Path("id") deviceId: String
    ): Call<Unit>

    @POST("/api/user-devices/me")
    fun userDevice(
        @Body data: UserDevicesApiModel
    ): Call<Unit>
}
