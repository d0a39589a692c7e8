/*
 * Declares the Retrofit endpoints for the signed-in user's profile. ProfileApiModule generates the
 * implementation, and ProfileRetrofitApi executes the Calls it returns.
 */
package seat.code.galnotec.api.profile

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

import seat.code.galnotec.api.profile.model.CreateProfileApiModel
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.UpdateProfileApiModel

interface ProfileRetrofitService {

    /**
     * The JSON:API include parameter asks for the related user and documents in the same response.
     */
    @GET("/api/profiles/me?include=user,documents")
    fun get(): Call<ProfileApiModel>

    @POST("/api/profiles")
    fun post(@Body profile: CreateProfileApiModel): Call<Unit>

    @PATCH("/api/profiles/me")
    fun update(
        @Body updateProfileApiModel: UpdateProfileApiModel
    ): Call<Unit>

    @Multipart
    @PATCH("/api/profiles/me/documents")
    fun patchDocument(
        @Part file: MultipartBody.Part
    ): Call<Unit>

    @Multipart
    @POST("/api/profiles/me/documents")
    fun postDocument(
        @Part file: MultipartBody.Part
    ): Call<Unit>
}
