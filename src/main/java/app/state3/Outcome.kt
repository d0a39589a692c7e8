package app.state3

/**
 * Sealed with two singleton objects, so a `when` over Outcome can be exhaustive.
 */
internal sealed class Outcome {
    internal object Failure : Outcome()
    internal object Success : Outcome()
}
