/*
 * Closed set of two singleton variants for exhaustive when matching.
 */
package app.booking.state2

sealed interface Variant {
    object Primary : Variant
    object Secondary : Variant
}
