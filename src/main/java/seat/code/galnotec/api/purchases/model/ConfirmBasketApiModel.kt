/*
 * Request resource of type purchases that carries only the basket identifier, which defaults to
 * empty.
 */
package seat.code.galnotec.api.purchases.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "purchases")
data class ConfirmBasketApiModel(
    @field:JsonName(name = "basketId") val basketId: String = ""
) : JsonApiResource()
