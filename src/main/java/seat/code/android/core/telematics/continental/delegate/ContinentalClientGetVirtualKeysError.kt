/*
 * Typed failures when fetching virtual keys: either a wrapped error, or an empty result with no
 * throwable.
 */
package seat.code.android.core.telematics.continental.delegate

sealed class ContinentalClientGetVirtualKeysError(
    val message: String,
    val error: Throwable? = null
) {
    /**
     * Prefixes the caller's message, so "timeout" becomes "Error getting virtual keys: timeout".
     */
    class ErrorGettingVehicleKey(
        message: String,
        error: Throwable
    ) : ContinentalClientGetVirtualKeysError("Error getting virtual keys: $message", error)

    object NoVirtualKeysFound : ContinentalClientGetVirtualKeysError("No virtual keys found.")
}
