/*
 * Sealed class with two singleton states, Visible and Hidden, for exhaustive matching.
 */
package app.registration2

sealed class CompletionBanner {
    object Visible : CompletionBanner()
    object Hidden : CompletionBanner()
}
