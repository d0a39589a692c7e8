/*
 * Turns the service-hours API response into the CurrentServiceHours model. toServiceHours copies
 * the always-active flag and, when a base week is present, maps each day's list of time slots
 * through the private helpers. A missing week or day stays null.
 */
package app.servicehours.mapping

import servicehours3.CurrentServiceHours

import seat.code.galnotec.api.servicehours.model.CurrentServiceHoursApiModel

/**
 * Start and end pass through without any conversion.
 */
private fun CurrentServiceHoursApiModel.ServiceHours.toTimeSlot(): CurrentServiceHours.ServiceHours {
    return CurrentServiceHours.ServiceHours(
        start = start,
        end = end
    )
}


/**
 * Each day is converted separately, so a null day stays null, an empty day stays empty and slots
 * keep their order.
 */
private fun CurrentServiceHoursApiModel.BaseWeek.toWeekSchedule(): CurrentServiceHours.BaseWeek {
    return CurrentServiceHours.BaseWeek(
        monday = monday?.map { it.toTimeSlot() },
        tuesday = tuesday?.map { it.toTimeSlot() },
        wednesday = wednesday?.map { it.toTimeSlot() },
        thursday = thursday?.map { it.toTimeSlot() },
        friday = friday?.map { it.toTimeSlot() },
        saturday = saturday?.map { it.toTimeSlot() },
        sunday = sunday?.map { it.toTimeSlot() }
    )
}


fun CurrentServiceHoursApiModel.toServiceHours(): CurrentServiceHours {
    return CurrentServiceHours(
        alwaysActive = alwaysActive,
        baseWeek = baseWeek?.toWeekSchedule()
    )
}
