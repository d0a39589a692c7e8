/*
 * Sealed payment-methods action type whose single case is the Back2 object.
 */
package app.checkout2

sealed interface PaymentMethodsAction {

    object Back2 : PaymentMethodsAction
}
