/*
 * Holds one agenda slot's display texts, status, start and end as Long values, and booking-range
 * flag.
 */
package agenda

data class AgendaSlotUiModel (
    val dayOfTheMonth: Int,
    val dayMonth: String,
    val monthYear: String,
    val time: String,
    val status: AgendaSlotStatus,
    val startSlotDate: Long,
    val endSlotDate: Long,
    val isInBookingRange: Boolean,
) {

    enum class AgendaSlotStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        LIMITED_HOURS,
    }
}
