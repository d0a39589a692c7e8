/*
 * The only failure a token request can report.
 */
package seat.code.android.core.telematics.continental.domain.model

sealed class RequestSessionTokenError {

    object NetworkError: RequestSessionTokenError()
}
