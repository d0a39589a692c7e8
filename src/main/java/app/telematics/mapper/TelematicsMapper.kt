/*
 * Converts booking preferences and availability checks between the presentation model and the
 * domain model. Each value is copied unchanged, and the preference name enum is mapped constant by
 * constant. BookingPreference and AvailabilityPreference are the same imported type, so the
 * functions here translate in both directions over one domain class.
 */
package app.telematics.mapper

import app.availability.AvailabilityCheckPresentation
import app.availability.BookingPreferencePresentation
import app.booking22.AvailabilityCheck
import app.booking22.BookingPreference as AvailabilityPreference
import app.booking22.BookingPreference

fun BookingPreferencePresentation.toTelematicVehicle(): BookingPreference {
    return BookingPreference(
        name = this.name.toDomainEngineType(),
        value = this.value
    )
}
/**
 * This when has no else, so adding a constant to either enum breaks compilation until a branch is
 * added here.
 */
private fun BookingPreferencePresentation.PreferenceName.toDomainEngineType(): BookingPreference.PreferenceName {
    return when (this) {
        BookingPreferencePresentation.PreferenceName.ENGINE_TYPE -> BookingPreference.PreferenceName.ENGINE_TYPE
        BookingPreferencePresentation.PreferenceName.MODEL -> BookingPreference.PreferenceName.MODEL
        BookingPreferencePresentation.PreferenceName.UNKNOWN -> BookingPreference.PreferenceName.UNKNOWN
    }
}

/**
 * Both fields are converted with toPresentation; for example, a MODEL preference keeps its value
 * and becomes a presentation MODEL preference.
 */
fun AvailabilityCheck.toTelematicsPair(): AvailabilityCheckPresentation {
    return AvailabilityCheckPresentation(
        engineType = this.engineType.toPresentation(),
        model = this.model.toPresentation()
    )
}

private fun AvailabilityPreference.PreferenceName.toVehicleEngineType(): BookingPreferencePresentation.PreferenceName {
    return when (this) {
        AvailabilityPreference.PreferenceName.ENGINE_TYPE -> BookingPreferencePresentation.PreferenceName.ENGINE_TYPE
        AvailabilityPreference.PreferenceName.MODEL -> BookingPreferencePresentation.PreferenceName.MODEL
        AvailabilityPreference.PreferenceName.UNKNOWN -> BookingPreferencePresentation.PreferenceName.UNKNOWN
    }
}

fun AvailabilityPreference.toPresentation(): BookingPreferencePresentation {
    return BookingPreferencePresentation(
        name = this.name.toVehicleEngineType(),
        value = this.value
    )
}
