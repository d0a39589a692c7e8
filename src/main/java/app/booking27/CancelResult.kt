package app.booking27

/**
 * LoadFailed: the stored pass could not be read; Generic: no service is selected or the lookup failed.
 */
sealed class CancelResult {

    object LoadFailed : CancelResult()
    object Generic : CancelResult()
}
