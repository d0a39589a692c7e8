/*
 * Builds the request body for reporting vehicle damage as a "vehicle-damages" JSON:API resource;
 * title and description default to empty text, and bookingId is optional.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "vehicle-damages")
public data class VehicleDamageRequestBodyApiModel(

    @Json(name = "title")
    val title: String = "",

    @Json(name = "description")
    val description: String = "",

    @Json(name = "bookingId")
    val bookingId: String? = null

) : Resource()
