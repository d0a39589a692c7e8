/*
 * Declares the two SSO HTTP endpoints as Retrofit calls, which callers must execute themselves.
 */
package seat.code.galnotec.api.user

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import seat.code.galnotec.api.sso.model.SSORegisterUserApiModel
import seat.code.galnotec.api.user.model.SSOUserInfoApiModel

/**
 * Retrofit service to user profile operations via SSO api
 */
internal interface SSOUserRetrofitService {
    @GET(SSO_USER_INFO_PATH)
    fun get(): Call<SSOUserInfoApiModel>

    @POST(SSO_REGISTER_USER_PATH)
    fun registerUser(@Body userData: SSORegisterUserApiModel): Call<Unit>

    /**
     * The leading slash makes these paths resolve from the host root and replaces any path in
     * Retrofit's base URL.
     */
    companion object {
        const val SSO_USER_INFO_PATH = "/api/oauth2/oidc/v1/userinfo"
        const val SSO_REGISTER_USER_PATH = "/api/users/sso/register"
    }

}
