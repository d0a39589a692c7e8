package app.duration

/**
 * A span of time split into whole days, hours, minutes and seconds (see DurationFormatter.splitSeconds).
 */
data class TimeParts(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)
