/*
 * Typed disconnect failure whose subclass fixes the message and wraps the causing throwable.
 */
package seat.code.android.core.telematics.continental.delegate

sealed class ContinentalClientDisconnectError(val message: String, val error: Throwable? = null) {
    class ErrorDisconnectingFromVehicle(
        error: Throwable
    ) : ContinentalClientDisconnectError(message = "Error disconnecting from the vehicle.", error)
}
