/*
 * JSON:API resource with no attributes, registered under the type string "default".
 */
package seat.code.galnotec.api.booking.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "default")
internal class Unknown : JsonApiResource()
