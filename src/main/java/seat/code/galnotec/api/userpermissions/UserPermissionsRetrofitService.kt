package seat.code.galnotec.api.userpermissions

import retrofit2.Call

import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel

import retrofit2.http.GET as f_2

internal interface UserPermissionsRetrofitService {
    /**
     * Takes no parameters; the returned Call does nothing until the caller executes it.
     */
    @f_2("/api/user-permissions/me")
    fun get(): Call<UserPermissionsApiModel>
}
