/*
 * Retrofit service declaring the permissions endpoint, which UserPermissionsRetrofitApi calls.
 */
package seat.code.galnotec.api.userpermissions

import retrofit2.Call

import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel

import retrofit2.http.GET

internal interface UserPermissionsRetrofitService {
    /**
     * The leading slash resolves this path from the base URL's host root.
     */
    @GET("/api/user-permissions/me")
    fun get(): Call<UserPermissionsApiModel>
}
