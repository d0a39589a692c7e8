/*
 * Outcome of an action; events report the constant's name, so renaming a constant changes the
 * reported value.
 */
package app.analytics.events

enum class ResultStatus {
    Success,
    Fail,
}
