package app.booking27

/**
 * With one case, every CancelResult is CancelResultA.
 */
sealed class CancelResult {

    object CancelResultA : CancelResult()
}
