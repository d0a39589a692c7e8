/*
 * Typed error for a failed vehicle command, carrying a message, an optional throwable and a
 * free-form reason.
 */
package seat.code.android.core.telematics.continental.delegate

import com.solraria.kaas.core.ClientCommand

sealed class ContinentalClientCommandError(
    val message: String,
    val error: Throwable? = null,
    val reason: String
) {
    /**
     * Derives the message from the command's name, so callers pass only the throwable and reason.
     */
    class ErrorSendingCommandToVehicle(
        command: ClientCommand,
        error: Throwable,
        reason: String
    ) :
        ContinentalClientCommandError(
            message = "Error sending command '${command.name}' to the vehicle.",
            error = error,
            reason = reason
        )
}
