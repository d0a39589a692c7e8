/*
 * Wraps a single identifier that is serialized under the JSON name id.
 */
package seat.code.galnotec.api.purchases.model

import json.JsonName

data class IdApiModel(@field:JsonName(name = "id") val id: String)
