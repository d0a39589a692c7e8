/*
 * Typed failure for closing the client session; message and throwable both default, so it can be
 * built without arguments.
 */
package seat.code.android.core.telematics.continental.delegate

sealed class ContinentalClientFinalizeError(val message: String, val error: Throwable? = null) {
    class CloseSessionError(
        message: String = "Error finalizing Continental client configuration.",
        error: Throwable? = null
    ) : ContinentalClientFinalizeError(message, error)
}
