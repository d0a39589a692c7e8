package seat.code.emobility.exceptions

/**
 * Thrown when the application context is asked for before the application has set it.
 */
class ContextException : IllegalStateException("The application context is not set")
