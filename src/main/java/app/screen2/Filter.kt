/*
 * Sealed Filter interface offering two singleton cases, Popular and Recent.
 */
package app.screen2

sealed interface Filter {
    object Popular : Filter
    object Recent : Filter
}
