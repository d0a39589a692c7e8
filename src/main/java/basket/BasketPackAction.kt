/*
 * Sealed action hierarchy whose only case is the Default object.
 */
package basket

sealed class BasketPackAction {
    object Default : BasketPackAction()
}
