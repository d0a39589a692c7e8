package app.createbooking.mapper

import app.booking.domain.BookingPreference
import app.booking22.BookingPreference as StoredBookingPreference

/** The stored booking preference as the booking request carries it. */
object BookingPreferenceMapper {
    fun toDomain(preference: StoredBookingPreference): BookingPreference =
        BookingPreference(BookingPreference.PreferenceName.valueOf(preference.name.name), preference.value)
}
