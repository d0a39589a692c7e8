/*
 * Maps a JSON:API "service" resource holding a name, a default flag and a modality.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.service.model.ServiceModalityApiModel

/**
 * Every attribute has a default, modality falling back to UNKNOWN, so a no-argument constructor
 * exists.
 */
@JsonApi(type = "service")
data class AuthServiceApiModel(@Json(name = "name") val name: String = "",
                               @Json(name = "default") val default: Boolean = false,
                               @Json(name = "modality") val modality: ServiceModalityApiModel = ServiceModalityApiModel.UNKNOWN) : Resource()
