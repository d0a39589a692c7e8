/*
 * Groups a required booking id with the nullable voucher code, pass purchase order id and
 * location.
 */
package seat.code.galnotec.api.booking.model

import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel

data class EvvoVexParamsApiModel(
  val bookingId: String,
  val voucherCode: String?,
  val passPurchaseOrderId: String?,
  val location: VehicleLocationApiModel?
)
