/*
 * Field configuration resource listing FieldApiModel entries, where the list defaults to empty and
 * is never null.
 */
package seat.code.galnotec.api.booking.model

import json.JsonAttribute
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "fields-configuration")
data class FieldsApiModel(
    @JsonAttribute(name = "fields")
    val fields: List<FieldApiModel> = emptyList()
) : JsonApiResource()
