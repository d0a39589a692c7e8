/*
 * Base app error that carries a code, with the message defaulting to empty.
 */
package app.error

open class AppException(val code: String, message: String = "") : Throwable(message)
