/*
 * Closed set of four payment outcomes, each a stateless singleton object.
 */
package domain.model

sealed interface PaymentStatus {
    object Pending : PaymentStatus
    object Failed : PaymentStatus
    object Cancelled : PaymentStatus
    object Completed : PaymentStatus
}
