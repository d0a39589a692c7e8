package app.booking27

/**
 * With one case, every CancelResult is LoadFailed.
 */
sealed class CancelResult {

    object LoadFailed : CancelResult()
}
