/*
 * Sealed Tag2 class whose only declared subclass is Label.
 */
package app.screen2

sealed class Tag2 {
    object Label : Tag2()
}
