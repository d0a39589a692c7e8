/*
 * Three singleton modes, so a when that covers all three needs no else branch.
 */
package booking3

sealed class Mode {
    object Standard : Mode()
    object Express : Mode()
    object Eco : Mode()
}
