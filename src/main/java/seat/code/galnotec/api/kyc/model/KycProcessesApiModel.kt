package seat.code.galnotec.api.kyc.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "kyc-processes")
data class KycProcessesApiModel(
    @field:e_2(name = "usage")
    val usage: Usage = Usage.REGISTRATION,

    @field:e_2(name = "processDocuments")
    val processDocuments: List<ProcessDocument> = emptyList()
) : p_2() {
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
        /**
         * Wraps the constructor so that every created instance also has its id set to an empty
         * string.
         */
        fun create(
            usage: Usage,
            requestedProcessDocuments: List<ProcessDocument>
        ) = KycProcessesApiModel(usage, requestedProcessDocuments).apply {
            id = ""
        }
    }
}
