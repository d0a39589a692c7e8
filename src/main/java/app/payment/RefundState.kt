/*
 * Sealed refund state holding one default object as its only subtype.
 */
package app.payment

sealed class RefundState {
    object RefundStateDefault : RefundState()
}
