/*
 * Sealed Sort class with Ascending and Descending as singleton cases.
 */
package app.screen2

sealed class Sort {
    object Ascending : Sort()
    object Descending : Sort()
}
