/*
 * Sealed marker type whose only value, None, stands for having no order.
 */
package orders

sealed interface NoOrder {
    object None : NoOrder
}
