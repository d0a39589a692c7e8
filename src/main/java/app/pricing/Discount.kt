/*
 * Discount interface whose one nested implementation is the NoDiscount singleton.
 */
package app.pricing

interface Discount {
    object NoDiscount : Discount
}
