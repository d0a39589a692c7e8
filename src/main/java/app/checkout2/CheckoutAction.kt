/*
 * Sealed set of checkout actions whose only case is the Dismiss singleton.
 */
package app.checkout2

sealed interface CheckoutAction {

    object Dismiss : CheckoutAction
}
