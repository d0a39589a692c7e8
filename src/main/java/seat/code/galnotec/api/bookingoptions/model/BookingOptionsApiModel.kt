/*
 * Models a JSON:API resource of type "booking-options" that holds a leg's starting coordinate and
 * a to-one vehicle relation. Every nested model has defaults, so the whole tree can be built with
 * no arguments. Computed properties reach through those layers for the start latitude, the start
 * longitude and the vehicle id.
 */
package seat.code.galnotec.api.bookingoptions.model

import json.JsonName
import jsonapi.HasOneRelation
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "booking-options")
data class BookingOptionsApiModel(

        @JsonName(name = "leg")
        val leg: BookingOptionsLegApiModel = BookingOptionsLegApiModel(),

        @JsonName(name = "vehicle")
        val vehicleResource: HasOneRelation<VehicleResource>? = null

) : JsonApiResource() {

    /**
     * On a default-built leg this reads 0.0, which cannot be told apart from a real zero
     * coordinate.
     */
    val fromLatitude: Double get() = leg.from.coord.lat

    val fromLongitude: Double get() = leg.from.coord.lon

    /**
     * Throws IllegalArgumentException through require when the relation, the resource it returns,
     * or that resource's id is null, so read it only once a vehicle is linked.
     */
    val vehicleId: String
        get() {
            val vehicleResourceId = vehicleResource?.get()?.id
            require(vehicleResourceId != null) { "vehicleId should not be null" }
            return vehicleResourceId
        }

    data class BookingOptionsLegApiModel(
            @JsonName(name = "from")
            val from: BookingOptionsFromApiModel = BookingOptionsFromApiModel()
    )

    data class BookingOptionsFromApiModel(
            @JsonName(name = "coord")
            val coord: BookingOptionsCoordinateApiModel = BookingOptionsCoordinateApiModel()
    )

    data class BookingOptionsCoordinateApiModel(
            @JsonName(name = "lat")
            val lat: Double = 0.0,
            @JsonName(name = "lon")
            val lon: Double = 0.0
    )

    class VehicleResource : JsonApiResource()
}
