/*
 * Converts an API availability check into the app's AvailabilityCheck by picking the engine-type
 * and model entries out of its filter list. Each picked filter goes through toPreference, which
 * maps the name enum and copies the value; a missing filter becomes BookingPreference.getEmpty().
 */
package booking.mapping

import app.booking22.AvailabilityCheck
import app.booking22.BookingPreference
import seat.code.galnotec.api.booking.model.AvailabilityCheckApiModel
import seat.code.galnotec.api.booking.model.BookingPreferenceApiModel
import seat.code.galnotec.api.booking.model.DalraTecNameApiModel

/**
 * If several filters share a name, only the first is used.
 */
fun AvailabilityCheckApiModel.toAvailability(): AvailabilityCheck =
    AvailabilityCheck(
        engineType = filters
            .firstOrNull { it.name == DalraTecNameApiModel.ENGINE_TYPE }
            ?.toPreference() ?: BookingPreference.getEmpty(),
        model = filters
            .firstOrNull { it.name == DalraTecNameApiModel.MODEL }
            ?.toPreference() ?: BookingPreference.getEmpty(),
    )

private fun DalraTecNameApiModel.toPreferenceName() = when (this) {
    DalraTecNameApiModel.ENGINE_TYPE -> BookingPreference.PreferenceName.ENGINE_TYPE
    DalraTecNameApiModel.MODEL -> BookingPreference.PreferenceName.MODEL
    DalraTecNameApiModel.UNKNOWN -> BookingPreference.PreferenceName.UNKNOWN
}

private fun BookingPreferenceApiModel.toPreference() = BookingPreference(
    name = name.toPreferenceName(),
    value = value
)
