/*
 * Maps the API ServiceHours model to the app's ServiceHours by copying start and end unchanged.
 */
package servicehours2

import app.servicehours6.ServiceHours
import seat.code.galnotec.api.servicehours.model.ServiceHoursApiModel

fun ServiceHoursApiModel.ServiceHours.toTimeRange(): ServiceHours {
    return ServiceHours(
        start = this.start,
        end = this.end
    )
}
