/*
 * Sealed Mode class with two singleton subclasses, Auto and Manual.
 */
package app.screen2

sealed class Mode {
    object Auto : Mode()
    object Manual : Mode()
}
