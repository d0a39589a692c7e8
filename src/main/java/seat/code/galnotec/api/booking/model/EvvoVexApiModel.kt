/*
 * JSON:API resource of type "finish-booking-commands". Its voucher code, pass purchase order id
 * and location are all nullable and default to null, so an instance can be built with any of them
 * left unset.
 */
package seat.code.galnotec.api.booking.model

import json.JsonApiAttribute
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel

@JsonApiType(type = "finish-booking-commands")
internal class EvvoVexApiModel(
  @field:JsonApiAttribute(name = "voucherCode")
  val voucherCode: String? = null,
  @field:JsonApiAttribute(name = "passPurchaseOrderId")
  val passPurchaseOrderId: String? = null,
  @field:JsonApiAttribute(name = "location")
  val location: VehicleLocationApiModel? = null
) : JsonApiResource()
