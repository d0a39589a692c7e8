/*
 * JSON:API resource that asks for a motorcycle confirmation code for one VIN; the empty default
 * gives a no-argument constructor.
 */
package seat.code.galnotec.api.vehicle.motorcycle.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "motorcycle-confirmation-codes")
data class MotorcycleRequestPairingCodeApiModel(val vin: String = "") : Resource()
