/*
 * Side effects of the basket; the only one declared is None.
 */
package basket

sealed interface BasketSideEffect {
    object None : BasketSideEffect
}
