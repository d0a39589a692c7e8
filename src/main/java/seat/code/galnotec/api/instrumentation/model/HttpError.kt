/*
 * Holds an HTTP error's code and title, both kept as strings.
 */
package seat.code.galnotec.api.instrumentation.model

data class HttpError(
    val code: String,
    val title: String
)
