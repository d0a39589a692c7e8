package seat.code.galnotec.api.vehicle.motorcycle.model

import moshi.jsonapi.JsonApi
import moshi.jsonapi.Resource

/**
 * Carries only the VIN, under type "motorcycle-confirmation-codes"; defaults to empty.
 */
@JsonApi(type = "motorcycle-confirmation-codes")
data class MotorcycleRequestPairingCodeApiModel(val vin: String = "") : Resource()
