/*
 * Maps a JSON:API resource of type devices onto its token field.
 */
package seat.code.android.core.telematics.continental.api.session.model

import jsonapi.JsonApiResource
import jsonapi.ResourceType

@ResourceType(type = "devices")
internal data class RequestTokenApiModel(val token: String = ""): JsonApiResource()
