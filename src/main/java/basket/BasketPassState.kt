/*
 * Sealed pass state hierarchy whose single case is Default.
 */
package basket

sealed class BasketPassState {
    object Default : BasketPassState()
}
