/*
 * AppException subtype with a required message, distinguishable from others by type.
 */
package app.error

class NetworkError(code: String, message: String) : AppException(code, message)
