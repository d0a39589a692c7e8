/*
 * Sealed result type with the singleton cases Accepted and Rejected, for use in exhaustive when
 * checks.
 */
package app.projectconfig.domain

sealed class Outcome {
    object Accepted: Outcome()
    object Rejected: Outcome()
}
