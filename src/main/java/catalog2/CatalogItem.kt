/*
 * Models one catalog entry with nested vehicle-group and price records, and lifts their fields
 * into top-level properties.
 */
package catalog2

data class CatalogItem(
    val id: String,
    val vehicleGroup: VehicleGroup,
    val available: Int,
    val estimatedPrice: EstimatedPrice,
) {
    /**
     * These are read once at construction and, being body properties, are left out of equals,
     * hashCode, copy and toString.
     */
    val vehicleGroupName = vehicleGroup.name
    val vehicleGroupPhotoUrl = vehicleGroup.photoUrl
    val price = estimatedPrice.priceWithVat
    val currency = estimatedPrice.currency

    data class VehicleGroup(
        val photoUrl: String,
        val name: String
    )

    data class EstimatedPrice(
        val priceWithVat: Double,
        val currency: String
    )
}
