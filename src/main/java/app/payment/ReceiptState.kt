/*
 * Sealed receipt state whose only value is the default object.
 */
package app.payment

sealed class ReceiptState {
    object ReceiptStateDefault : ReceiptState()
}
