/*
 * Typed failure returned by the connect delegate, holding a message and the underlying throwable.
 */
package seat.code.android.core.telematics.continental.delegate

sealed class ContinentalClientConnectError(val message: String, val error: Throwable? = null) {
    class ErrorConnectingToVehicle(
        message: String,
        error: Throwable
    ) : ContinentalClientConnectError(message, error)
}
