/*
 * Retrofit declarations for the KYC endpoints: complete a process, post usage and documents to get
 * process info, list processes by status and list supported documents. Each method returns an
 * unexecuted Call, which KycRetrofitApi executes.
 */
package seat.code.galnotec.api.kyc

import retrofit2.Call

import seat.code.galnotec.api.kyc.model.KycProcessApiModel
import seat.code.galnotec.api.kyc.model.KycProcessApiModel.Status
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel
import seat.code.galnotec.api.kyc.model.KycProcessesInfoApiModel
import seat.code.galnotec.api.kyc.model.KycSupportedDocumentsApiModel


import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stops Kotlin from adding wildcard generics to these signatures, so Retrofit sees the exact
 * types.
 */
@JvmSuppressWildcards
interface KycRetrofitService {

    /**
     * The leading slash makes each path absolute, so it replaces any path in the base URL.
     */
    @PATCH("/api/kyc-processes/{id}/complete")
    fun completeKycProcess(
        @Path("id") processId: String,
    ): Call<Unit>

    @POST("/api/kyc-processes")
    fun getKycProcessInfo(
        @Body data: KycProcessesApiModel
    ): Call<KycProcessesInfoApiModel>

    /**
     * The status is sent as the filter[status] query parameter.
     */
    @GET("/api/kyc-processes")
    fun getKycProcesses(
        @Query("filter[status]") status: Status,
    ): Call<KycProcessApiModel>

    @GET("/api/kyc-supported-documents")
    fun getSupportedKycDocuments(): Call<KycSupportedDocumentsApiModel>
}
