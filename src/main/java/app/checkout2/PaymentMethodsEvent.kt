/*
 * Sealed payment-methods event type with one case, Back2, mirroring PaymentMethodsAction.
 */
package app.checkout2

sealed interface PaymentMethodsEvent {

    object Back2 : PaymentMethodsEvent
}
