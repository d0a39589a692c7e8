/*
 * JSON:API resource that pairs owners with a motorcycle by sending its VIN together with a code;
 * the empty defaults give a no-argument constructor.
 */
package seat.code.galnotec.api.vehicle.motorcycle.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "pair-owners-with-motorcycle")
data class MotorcycleRequestPairingCodeVerificationApiModel(val vin: String = "", val code: String = "") : Resource()
