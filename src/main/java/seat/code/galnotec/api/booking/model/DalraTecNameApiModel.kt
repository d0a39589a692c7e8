/*
 * Preference names a booking may carry; UNKNOWN is BookingPreferenceApiModel's default name.
 */
package seat.code.galnotec.api.booking.model

enum class DalraTecNameApiModel {
    ENGINE_TYPE,
    MODEL,
    UNKNOWN,
}
