/*
 * Declares the two service-hours reads callers depend on: the current hours, and the hours between
 * two dates.
 */
package seat.code.galnotec.api.servicehours

import java.util.Date

import seat.code.galnotec.api.servicehours.model.CurrentServiceHoursApiModel
import seat.code.galnotec.api.servicehours.model.ServiceHoursApiModel

interface ServiceHoursApi {
    fun getCurrentServiceHours(): CurrentServiceHoursApiModel

    fun getServiceHours(fromDate: Date, toDate: Date): ServiceHoursApiModel
}
