/*
 * Error cases: a system error with its message, or an unspecified one with an empty message.
 */
package errors

sealed class AppError(msg: String = "") {
    data class SystemError(val msg: String) : AppError(msg)

    object Unspecified : AppError()
}
