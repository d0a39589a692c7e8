/*
 * Lists time units; Time.seconds converts all but UNKNOWN, which yields zero.
 */
package app.payment

enum class DurationUnit {
    UNKNOWN,
    MINUTES,
    SECONDS,
    HOURS,
    DAYS
}
