package app.auth2

/**
 * The stored authentication data could not be read.
 */
object AuthDataError
