package seat.code.galnotec.api.devices

import retrofit2.Call
import seat.code.galnotec.api.devices.model.RegisterDeviceApiModel
import seat.code.galnotec.api.devices.model.UserDevicesApiModel
import kotlin.Unit as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface DevicesRetrofitService {

    @o_2("/api/devices")
    fun registerDevice(
        @a_2 body: RegisterDeviceApiModel
    ): Call<z_2>

    /**
     * deviceId fills the {id} path segment, matching the id set on the registration body.
     */
    @retrofit2.http.DELETE("/api/devices/{id}")
    fun unregisterDevice(
        @s_2("id") deviceId: String
    ): Call<z_2>

    @o_2("/api/user-devices/me")
    fun userDevice(
        @a_2 data: UserDevicesApiModel
    ): Call<z_2>
}
