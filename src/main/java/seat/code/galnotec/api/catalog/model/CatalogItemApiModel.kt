/*
 * Models one JSON:API resource of type booking-catalog-item: a vehicle group with a photo URL and
 * a name, a count of available items and an estimated price that includes VAT.
 */
package seat.code.galnotec.api.catalog.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Every property has a default, so each class gets a no-argument constructor, and keys missing
 * from the JSON keep empty strings or zeros.
 */
@JsonApi(type = "booking-catalog-item")
data class CatalogItemApiModel(
    @field:Json(name = "vehicleGroup")
    val vehicleGroup: VehicleGroup = VehicleGroup(),
    @field:Json(name = "available")
    val available: Int = 0,
    @field:Json(name = "estimatedPrice")
    val estimatedPrice: EstimatedPrice = EstimatedPrice()
) : Resource() {

    data class VehicleGroup(
        @field:Json(name = "photoUrl")
        val photoUrl: String = "",
        @field:Json(name = "name")
        val name: String = ""
    )

    data class EstimatedPrice(
        @field:Json(name = "priceWithVat")
        val priceWithVat: Double = 0.0,
        @field:Json(name = "currency")
        val currency: String = ""
    )
}
