/*
 * Lists the ways initializing the Continental client can fail, each with a fixed readable message.
 * The variants that wrap a Throwable keep it as the cause.
 */
package seat.code.android.core.telematics.continental.delegate

sealed class ContinentalClientInitializeError(
    val message: String,
    val error: Throwable? = null
) {
    /**
     * Singleton cases carry no cause, so error stays null. Match them by identity or with is,
     * since there is only one instance of each.
     */
    object ClientAlreadyInitializedError: ContinentalClientInitializeError(message = "Continental client is already initialized.")
    class CreatingSessionTokenError(error: Throwable): ContinentalClientInitializeError(message = "Error generating session request token on Continental client.", error = error)
    class InitializeClientError(error: Throwable): ContinentalClientInitializeError(message = "Error initializing Continental client.", error = error)
    class InitializeConfigurationError(error: Throwable): ContinentalClientInitializeError(message = "Error initializing Continental client configuration.", error = error)
    object NonValidSessionError: ContinentalClientInitializeError(message = "Non valid session on Continental client.")
    class OpenSessionError(error: Throwable): ContinentalClientInitializeError(message = "Error opening session on Continental client.", error = error)
    /**
     * Carries no cause, unlike CreatingSessionTokenError, whose message is about generating the
     * token rather than getting the response token.
     */
    object RequestingSessionTokenError: ContinentalClientInitializeError(message = "Error getting session response token on Continental client.")
}
