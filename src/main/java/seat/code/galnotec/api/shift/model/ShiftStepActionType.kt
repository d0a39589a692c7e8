package seat.code.galnotec.api.shift.model

/**
 * What a shift step's action does: pick up or drop off.
 */
enum class ShiftStepActionType {
    PICK_UP,
    DROP_OFF,
    UNKNOWN
}
