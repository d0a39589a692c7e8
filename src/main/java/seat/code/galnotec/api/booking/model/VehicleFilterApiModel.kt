/*
 * A name/value pair with two non-null attributes. It is neither a JsonApiResource nor marked with
 * a JsonApiType.
 */
package seat.code.galnotec.api.booking.model

import json.JsonApiAttribute

data class VehicleFilterApiModel(
  @field:JsonApiAttribute(name = "name")
  val name: DalraTecNameApiModel,
  @field:JsonApiAttribute(name = "value")
  val value: String
)
