/*
 * Declares the two GET endpoints under API_ROOT that AnonymousTokensRetrofitApi calls. Retrofit
 * builds the implementation, and both endpoints carry the NotAuthenticated marker.
 */
package seat.code.galnotec.api.anonymoustokens

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import seat.code.galnotec.api.API_ROOT
import seat.code.galnotec.api.annotation.NotAuthenticated
import seat.code.galnotec.api.anonymoustokens.model.AnonymousTokenApiModel
import seat.code.galnotec.api.anonymoustokens.model.ProjectCodeApiModel

interface AnonymousTokensRetrofitService {

    companion object {
        const val ANONYMOUS_TOKENS_PATH = "$API_ROOT/anonymous-tokens"
        const val PROJECT_PATH = "$API_ROOT/project-access-codes"
    }

    @NotAuthenticated
    @GET(ANONYMOUS_TOKENS_PATH)
    fun getAnonymousTokens(@Query("filter[tenantId]") tenantId: String = "",
                           @Query("filter[code]") code: String = ""): Call<List<AnonymousTokenApiModel>>

    @NotAuthenticated
    @GET(PROJECT_PATH)
    fun getProjectCodes(@Header("tenant-id") tenantId: String): Call<List<ProjectCodeApiModel>>
}
