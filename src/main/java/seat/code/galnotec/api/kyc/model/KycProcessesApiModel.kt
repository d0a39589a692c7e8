/*
 * JSON:API resource of type kyc-processes that states why a KYC process runs and which documents
 * it needs, built through create.
 */
package seat.code.galnotec.api.kyc.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "kyc-processes")
data class KycProcessesApiModel(
    @field:Json(name = "usage")
    val usage: Usage = Usage.REGISTRATION,

    @field:Json(name = "processDocuments")
    val processDocuments: List<ProcessDocument> = emptyList()
) : Resource() {
    enum class Usage {
        ADD_SERVICE_DOCUMENTS,
        REGISTRATION,
        REPLACE_DOCUMENTS,
        REUPLOAD_DOCUMENTS
    }

    enum class ProcessDocument {
        ID_CARD,
        DRIVING_LICENSE,
        SELFIE
    }

    companion object {
        fun create(
            usage: Usage,
            requestedProcessDocuments: List<ProcessDocument>
        ) = KycProcessesApiModel(usage, requestedProcessDocuments).apply {
            // id belongs to Resource, not to the constructor, so it can only be set after the
            // object is built, here to an empty string.
            id = ""
        }
    }
}
