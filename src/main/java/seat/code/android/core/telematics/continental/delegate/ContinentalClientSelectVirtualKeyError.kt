/*
 * Describes a failed virtual-key selection: ErrorSelectingVehicleKey prefixes the caller's message
 * and always keeps a non-null cause.
 */
package seat.code.android.core.telematics.continental.delegate

sealed class ContinentalClientSelectVirtualKeyError(
    val message: String,
    val error: Throwable? = null
) {
    class ErrorSelectingVehicleKey(message: String, error: Throwable): ContinentalClientSelectVirtualKeyError(message = "Error choosing first virtual key: $message", error = error)
}
