/*
 * A closed two-case outcome: Failure or Success, with no attached data, so when-expressions can be
 * exhaustive.
 */
package app.state3

sealed class Outcome {
    object Failure : Outcome()
    object Success : Outcome()
}
