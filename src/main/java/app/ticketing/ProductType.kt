/*
 * Kinds of basket product: pass, pack, subscription, or UNKNOWN.
 */
package app.ticketing

enum class ProductType {
    PASS,
    PACK,
    SUBSCRIPTION,
    UNKNOWN,
}
