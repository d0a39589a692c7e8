/*
 * Narrows a parsed JSON:API resource to a pass purchase order, and maps every other resource type
 * to null.
 */
package seat.code.galnotec.api.purchases.mapper

import jsonapi.JsonApiResource
import seat.code.galnotec.api.purchases.model.PassPurchaseOrderApiModel

private fun map(jsonApiResource: JsonApiResource): PassPurchaseOrderApiModel? = when (jsonApiResource) {
    is PassPurchaseOrderApiModel -> jsonApiResource
    else -> null
}

fun JsonApiResource.mapToSupportedPurchaseOrder(): PassPurchaseOrderApiModel? =
    map(this)
