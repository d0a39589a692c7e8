/*
 * Contract for purchase operations: fetch a pass purchase order by id, confirm a basket, buy packs
 * or passes, and validate a purchase.
 */
package seat.code.galnotec.api.purchases

import seat.code.galnotec.api.purchases.model.PassPurchaseOrderApiModel

interface PurchasesApi {
    fun getPassById(id: String) : PassPurchaseOrderApiModel
    fun purchaseBasket(basketId: String)
    fun purchaseCreditPack(packId: String)
    fun purchasePass(passId: String)
    fun validatePassPurchase(purchaseId: String)
}
