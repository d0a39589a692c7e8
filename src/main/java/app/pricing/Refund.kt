/*
 * Refund interface holding a single nested singleton, Full, as its value.
 */
package app.pricing

interface Refund {
    object Full : Refund
}
