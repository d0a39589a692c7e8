/*
 * Maps user profile and card operations to Retrofit calls under /api/users. Several endpoints
 * share a path and differ only by HTTP method, so the annotation, not the path, selects the
 * action.
 */
package seat.code.galnotec.api.user

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import seat.code.galnotec.api.auth.model.LinkCardApiModel
import seat.code.galnotec.api.auth.model.ObnoLorCardActionApiModel
import seat.code.galnotec.api.auth.model.ObnoLorCardApiModel
import seat.code.galnotec.api.auth.model.SignUpApiModel
import seat.code.galnotec.api.auth.model.UserCardsApiModel
import seat.code.galnotec.api.profile.model.UserApiModel

/**
 * Retrofit service to user profile operations
 */
internal interface UserRetrofitService {
    @POST(USER_PATH)
    fun signUp(@Body data: SignUpApiModel): Call<Unit>

    @DELETE(USER_ME_PATH)
    fun delete(): Call<Unit>

    @GET(USER_ME_PATH)
    fun get(): Call<UserApiModel>

    @POST(USER_CARDS_PATH)
    fun linkCard(@Body data: LinkCardApiModel): Call<Unit>

    @GET(USER_CARDS_PATH)
    fun getCards(): Call<UserCardsApiModel>

    @DELETE(USER_CARDS_PATH)
    fun unlinkCard(): Call<Unit>

    @POST(USER_SCAN_CARDS_PATH)
    fun obnoLorCard(@Body data: ObnoLorCardApiModel): Call<ObnoLorCardActionApiModel>

    /**
     * Retrofit replaces {actionId} with the argument and URL-encodes it by default, so "a1" gives
     * /api/users/me/cards/scan/a1.
     */
    @GET(USER_SCAN_CARDS_WITH_ACTION_ID_PATH)
    fun checkRfidCardScanned(@Path("actionId") actionId: String): Call<Unit>

    /**
     * These absolute paths resolve from the host root of the base URL. The cards paths repeat
     * USER_ME_PATH as literal strings, so changing that path does not update them.
     */
    companion object {
        const val USER_PATH = "/api/users"
        const val USER_ME_PATH = "/api/users/me"
        const val USER_SCAN_CARDS_PATH = "/api/users/me/cards/scan"
        const val USER_CARDS_PATH = "/api/users/me/cards"
        const val USER_SCAN_CARDS_WITH_ACTION_ID_PATH = "/api/users/me/cards/scan/{actionId}"
    }

}
