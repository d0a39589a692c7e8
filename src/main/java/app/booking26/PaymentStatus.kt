/*
 * Closed set of four singleton payment outcomes that `when` can match exhaustively.
 */
package app.booking26

sealed class PaymentStatus {
    object Paid : PaymentStatus()
    object PaymentPending : PaymentStatus()
    object Refunded : PaymentStatus()
    object PaymentFailed : PaymentStatus()
}
