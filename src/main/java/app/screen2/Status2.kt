/*
 * Sealed Status2 with two singleton outcomes, Success and Failure.
 */
package app.screen2

sealed class Status2 {
    object Success : Status2()
    object Failure : Status2()
}
