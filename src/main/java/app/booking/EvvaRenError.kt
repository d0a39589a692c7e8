package app.booking

/**
 * Why a parking image could not be sent.
 */
sealed class EvvaRenError {
    object Unknown : EvvaRenError()
}
