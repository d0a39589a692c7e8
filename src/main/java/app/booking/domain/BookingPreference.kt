/*
 * Pairs one preference name from a fixed set with its string value.
 */
package app.booking.domain

data class BookingPreference(
    val name: PreferenceName,
    val value: String,
) {
    enum class PreferenceName {
        ENGINE_TYPE,
        MODEL,
        UNKNOWN,
    }
}
