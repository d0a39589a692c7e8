package app.dates

import java.util.Date

/**
 * The current date, from the system clock.
 */
open class SystemDateSource {

    open fun now(): Date = Date()
}
