/*
 * Declares the Retrofit endpoints for authentication. All three POST a JSON body to the same
 * commands path, so only the body type tells sign-in, sign-out and MFA requests apart.
 */
package seat.code.galnotec.api.bo.auth

import jsonapi.JsonApiResource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import seat.code.galnotec.api.annotation.NotAuthenticated
import seat.code.galnotec.api.auth.model.MFACodeApiModel
import seat.code.galnotec.api.auth.model.MFACodeResponseApiModel
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignInResponseApiModel
import seat.code.galnotec.api.auth.model.SignOutApiModel

interface BOAuthRetrofitService {
    @POST(AUTH_POST_PATH)
    @NotAuthenticated
    fun signIn(
        @Body data: SignInApiModel
    ): Call<JsonApiResource>

    @POST(AUTH_POST_PATH)
    fun signOut(
        @Body data: SignOutApiModel
    ): Call<SignInResponseApiModel>

    @POST(AUTH_POST_PATH)
    @NotAuthenticated
    fun sendMFACode(
        @Body data: MFACodeApiModel
    ): Call<MFACodeResponseApiModel>

    companion object {
        // Because the path starts with "/", Retrofit keeps only the host of the base URL and drops
        // any path it has.
        const val AUTH_POST_PATH = "/api-bo/auth/commands"
    }
}
