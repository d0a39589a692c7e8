/*
 * Defines three singleton cases, so a when over Outcome can be exhaustive.
 */
package app.state2

sealed class Outcome {
    object Loading : Outcome()
    object Success : Outcome()
    object Failure : Outcome()
}
