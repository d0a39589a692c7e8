package seat.code.galnotec.api.shift.model

/**
 * A shift's state: running, paused or finished, as the shift commands move it.
 */
enum class ShiftStatusApiModel {
    STARTED,
    PAUSED,
    FINISHED,
    UNKNOWN
}
