/*
 * A sealed error type whose only case is an object with no details.
 */
package app.logbook

sealed interface LogbookError {
    object UnknownError : LogbookError
}
