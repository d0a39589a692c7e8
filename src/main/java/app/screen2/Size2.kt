/*
 * Sealed Size2 with three singleton sizes: Small, Medium and Large.
 */
package app.screen2

sealed class Size2 {
    object Small : Size2()
    object Medium : Size2()
    object Large : Size2()
}
