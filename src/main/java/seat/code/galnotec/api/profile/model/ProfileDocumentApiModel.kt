package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel

/**
 * status falls back to UNKNOWN; documentType and version stay null when not given, so callers
 * check both.
 */
@g_2(type = "documents")
data class ProfileDocumentApiModel(
    @field:e_2(name = "status") val status: DocumentStatusApiModel = DocumentStatusApiModel.UNKNOWN,
    @field:e_2(name = "type") val documentType: DocumentTypeApiModel? = null,
    @field:e_2(name = "version") val version: Int? = null,
) : p_2()
