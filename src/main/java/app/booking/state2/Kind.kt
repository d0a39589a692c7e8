/*
 * Closed set of seven singleton kinds for exhaustive when matching.
 */
package app.booking.state2

sealed interface Kind {
    object Alpha : Kind
    object Beta : Kind
    object Gamma : Kind
    object Delta : Kind
    object Epsilon : Kind
    object Zeta : Kind
    object Eta : Kind
}
