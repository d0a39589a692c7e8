/*
 * Sealed payment outcome with exactly two objects, success or failure, so when-expressions can be
 * exhaustive.
 */
package app.payment

sealed class PaymentResult {
    object PaymentSuccess : PaymentResult()
    object PaymentFailure : PaymentResult()
}
