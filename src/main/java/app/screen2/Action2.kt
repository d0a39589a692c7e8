/*
 * Sealed Action2 with Submit, Cancel and Refresh, so a when over it needs no else.
 */
package app.screen2

sealed interface Action2 {
    object Submit : Action2
    object Cancel : Action2
    object Refresh : Action2
}
