/*
 * Closed set of purchase request resources. A pack purchase names a product id, and a pass
 * purchase refers to a pass through an id object.
 */
package seat.code.galnotec.api.purchases.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

sealed class PurchaseApiModel : JsonApiResource() {
    @JsonApiType(type = "pack-purchase-order")
    data class PackPurchaseApiModel(@field:JsonName(name = "productId") val productId: String? = null) : PurchaseApiModel()

    /**
     * Shares its JSON:API type string with PassPurchaseOrderApiModel.
     */
    @JsonApiType(type = "pass-purchase-order")
    data class PassPurchaseApiModel(@field:JsonName(name = "pass") val pass: IdApiModel? = null) : PurchaseApiModel()
}
