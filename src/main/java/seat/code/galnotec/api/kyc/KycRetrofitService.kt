package seat.code.galnotec.api.kyc

import retrofit2.Call

import seat.code.galnotec.api.kyc.model.KycProcessApiModel
import seat.code.galnotec.api.kyc.model.KycProcessApiModel.Status
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel
import seat.code.galnotec.api.kyc.model.KycProcessesInfoApiModel
import seat.code.galnotec.api.kyc.model.KycSupportedDocumentsApiModel

import kotlin.Unit as z_2

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Keeps Kotlin from emitting wildcard generic types in these signatures, which Retrofit cannot
 * resolve.
 */
@JvmSuppressWildcards
interface KycRetrofitService {

    /**
     * The {id} segment must keep the same name as the "id" on processId.
     */
    @n_2("/api/kyc-processes/{id}/complete")
    fun completeKycProcess(
        @s_2("id") processId: String,
    ): Call<z_2>

    /**
     * Shares this path with getKycProcesses; only the annotations tell them apart.
     */
    @o_2("/api/kyc-processes")
    fun getKycProcessInfo(
        @a_2 data: KycProcessesApiModel
    ): Call<KycProcessesInfoApiModel>

    /**
     * getRequestedKycProcesses always passes REQUESTED here.
     */
    @f_2("/api/kyc-processes")
    fun getKycProcesses(
        @t_2("filter[status]") status: Status,
    ): Call<KycProcessApiModel>

    @f_2("/api/kyc-supported-documents")
    fun getSupportedKycDocuments(): Call<KycSupportedDocumentsApiModel>
}
