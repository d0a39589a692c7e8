/*
 * Product kinds a basket can hold: pass, pack or subscription.
 */
package basket

enum class ProductType {
    PASS,PACK,SUBSCRIPTION
}
