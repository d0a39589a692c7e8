/*
 * Converts an API service-hours entry into the app's time-range type, passing start and end
 * positionally.
 */
package app.servicehours2

import app.servicehours6.ServiceHours as ServiceHoursTimeRange
import seat.code.galnotec.api.servicehours.model.ServiceHoursApiModel

fun ServiceHoursApiModel.ServiceHours.toTimeRange(): ServiceHoursTimeRange =
    ServiceHoursTimeRange(
        start, end
    )
