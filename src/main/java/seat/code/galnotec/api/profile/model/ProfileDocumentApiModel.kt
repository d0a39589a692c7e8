/*
 * Describes a documents resource attached to a profile, with its verification status, its type
 * from project configuration and a version number.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel

@JsonApi(type = "documents")
data class ProfileDocumentApiModel(
    @field:Json(name = "status") val status: DocumentStatusApiModel = DocumentStatusApiModel.UNKNOWN,
    @field:Json(name = "type") val documentType: DocumentTypeApiModel? = null,
    @field:Json(name = "version") val version: Int? = null,
) : Resource()
