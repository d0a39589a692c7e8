/*
 * Two-valued outcome whose Success and Failure are singleton objects carrying no data.
 */
package app.orders.state

sealed class Outcome {
    object Success : Outcome()
    object Failure : Outcome()
}
