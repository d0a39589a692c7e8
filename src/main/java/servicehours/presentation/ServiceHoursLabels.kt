/*
 * Supplies display strings for all-day and no-service days, resolved from the Context on every
 * read.
 */
package servicehours.presentation

import android.content.Context
import servicehours.ServiceHoursStrings

class ServiceHoursLabels(
    private val context: Context
) {
    val allDayLabel: String get() = context.getString(ServiceHoursStrings.allDay)

    val noServiceDayLabel: String get() = context.getString(ServiceHoursStrings.noServiceDay)
}
