/*
 * Declares the Retrofit endpoints behind the auth API: each command is a POST of a different body
 * model to one shared commands path, while auth services and mobile SSO configuration are plain
 * GETs. Each method only builds a Call; AuthRetrofitApi executes it and maps errors.
 */
package seat.code.galnotec.api.auth

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import seat.code.galnotec.api.auth.model.AuthServiceApiModel
import seat.code.galnotec.api.auth.model.ForgottenPasswordApiModel
import seat.code.galnotec.api.auth.model.ForgottenPasswordConfirmationApiModel
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignInResponseApiModel
import seat.code.galnotec.api.auth.model.SignOutApiModel
import seat.code.galnotec.api.auth.model.SignUpConfirmationApiModel
import seat.code.galnotec.api.auth.model.SignUpConfirmationCodeApiModel
import seat.code.galnotec.api.projectconfiguration.model.SSOMobileConfigurationsApiModel

/**
 * Six POST methods share one path, so nothing in the URL tells them apart; only the serialized
 * body differs.
 */
interface AuthRetrofitService {

    //region Sign in

    @POST(AUTH_POST_PATH)
    fun signIn(@Body data: SignInApiModel): Call<SignInResponseApiModel>

    //endregion

    //region Sign out

    @POST(AUTH_POST_PATH)
    fun signOut(@Body data: SignOutApiModel): Call<ResponseBody>

    //endregion

    //region Sign up

    @POST(AUTH_POST_PATH)
    fun confirmSignUp(@Body data: SignUpConfirmationApiModel): Call<ResponseBody>

    //endregion

    //region Sign up confirmation code

    @POST(AUTH_POST_PATH)
    fun sendSignUpConfirmationCode(@Body data: SignUpConfirmationCodeApiModel): Call<ResponseBody>

    //endregion

    //region Password recovery

    @POST(AUTH_POST_PATH)
    fun confirmRecoverPassword(@Body data: ForgottenPasswordConfirmationApiModel): Call<ResponseBody>

    /**
     * Commands typed Call<ResponseBody> get the reply back unparsed, so no model converter runs on
     * it.
     */
    @POST(AUTH_POST_PATH)
    fun recoverPassword(@Body data: ForgottenPasswordApiModel): Call<ResponseBody>

    //endregion

    //region Services

    @GET(AUTH_SERVICES_PATH)
    fun getAuthServices(): Call<List<AuthServiceApiModel>>

    //endregion

    //region Configuration

    @GET(AUTH_MOBILE_SSO_CONFIG)
    fun getSSOMobileConfigurations(): Call<SSOMobileConfigurationsApiModel>

    //endregion

    companion object {

        //region Constants

        const val AUTH_POST_PATH = "/api/auth/commands"
        // These are const val because annotation arguments must be compile-time constants; the
        // leading slash makes Retrofit resolve them from the base URL's host root.
        const val AUTH_SERVICES_PATH = "/api/auth/services"
        const val AUTH_MOBILE_SSO_CONFIG = "/api/auth/mobile-sso-config"

        //endregion
    }
}
