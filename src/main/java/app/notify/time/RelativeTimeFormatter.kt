/*
 * Contract for rendering a notification date as text relative to now.
 */
package app.notify.time

import java.util.Date

interface RelativeTimeFormatter {
    fun format(notificationDate: Date, now: Date = Date()): String
}
