package seat.code.galnotec.api.catalog.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. An unset value
 * reads as zero or an empty string.
 */
@g_2(type = "booking-catalog-item")
data class CatalogItemApiModel(
    @field:e_2(name = "vehicleGroup")
    val vehicleGroup: VehicleGroup = VehicleGroup(),
    @field:e_2(name = "available")
    val available: Int = 0,
    @field:e_2(name = "estimatedPrice")
    val estimatedPrice: EstimatedPrice = EstimatedPrice()
) : p_2() {

    data class VehicleGroup(
        @field:e_2(name = "photoUrl")
        val photoUrl: String = "",
        @field:e_2(name = "name")
        val name: String = ""
    )

    /**
     * A price of 0.0 with an empty currency is also the default, so it cannot be told apart from
     * an unset price.
     */
    data class EstimatedPrice(
        @field:e_2(name = "priceWithVat")
        val priceWithVat: Double = 0.0,
        @field:e_2(name = "currency")
        val currency: String = ""
    )
}
