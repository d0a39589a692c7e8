/*
 * Open JSON:API resource base that PassPurchaseOrderApiModel extends as a purchase order.
 */
package seat.code.galnotec.api.purchases.model

import jsonapi.JsonApiResource

open class PurchaseOrder : JsonApiResource()
