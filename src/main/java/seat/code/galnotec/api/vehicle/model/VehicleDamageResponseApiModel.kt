/*
 * Holds one vehicle damage record that is read as a JSON:API resource of type vehicle-damages,
 * with a title, a description, an optional booking id and an optional creation date.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json
import java.util.Date
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Extending Resource gives the record the id and type of its JSON:API envelope.
 */
@JsonApi(type = "vehicle-damages")
data class VehicleDamageResponseApiModel(
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "description")
    val description: String = "",
    @field:Json(name = "bookingId")
    val bookingId: String? = null,
    @field:Json(name = "createdOn")
    val createdOn: Date? = null
) : Resource()
