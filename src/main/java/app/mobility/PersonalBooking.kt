/*
 * Immutable personal-booking flag; withEnabled builds a new instance, and disabled is a shared
 * preset with the flag off.
 */
package app.mobility

data class PersonalBooking(val isEnabled: Boolean) {

    fun withEnabled(isEnabled: Boolean) = PersonalBooking(isEnabled)

    companion object {
        val disabled = PersonalBooking(false)
    }
}
