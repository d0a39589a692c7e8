/*
 * Maps a JSON:API project resource to its code and name strings, both defaulting to empty strings.
 */
package seat.code.galnotec.api.anonymoustokens.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "project")
data class ProjectCodeApiModel(
    @JsonName(name = "code")
    val code: String = "",
    @JsonName(name = "name")
    val name: String = ""
) : JsonApiResource()
