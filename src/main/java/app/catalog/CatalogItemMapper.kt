/*
 * Converts an API catalog item into the domain CatalogItem. Id and availability are copied as they
 * are, and private helpers rebuild the nested vehicle group and estimated price field by field.
 */
package app.catalog

import catalog2.CatalogItem
import seat.code.galnotec.api.catalog.model.CatalogItemApiModel

fun CatalogItemApiModel.toCatalogItem(): CatalogItem {
    return CatalogItem(
        id = id,
        vehicleGroup = vehicleGroup.mapVehicleGroup(),
        available = available,
        estimatedPrice = estimatedPrice.mapEstimatedPrice()
    )
}

/**
 * Price and currency are copied unchanged, with no conversion or rounding.
 */
private fun CatalogItemApiModel.EstimatedPrice.mapEstimatedPrice(): CatalogItem.EstimatedPrice {
    return CatalogItem.EstimatedPrice(
        priceWithVat = priceWithVat,
        currency = currency
    )
}

private fun CatalogItemApiModel.VehicleGroup.mapVehicleGroup(): CatalogItem.VehicleGroup {
    return CatalogItem.VehicleGroup(
        photoUrl = photoUrl,
        name = name
    )
}
