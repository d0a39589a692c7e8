package servicehours

import seat.code.emobility.R

/** The service-hours labels' string resources. */
object ServiceHoursStrings {
    val allDay = R.string.service_hours_all_day
    val noServiceDay = R.string.service_hours_no_service
}
