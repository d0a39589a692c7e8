/*
 * Three stateless payment states; as singletons they compare by identity in when branches.
 */
package app.booking27

sealed class PaymentStatus {

    object Completed : PaymentStatus()
    object AlreadyCompleted : PaymentStatus()
    object PendingAcknowledgement : PaymentStatus()
}
