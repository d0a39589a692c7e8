package timestrings

import app.R

/** The strings of a time relative to now: "now", and minutes, hours or days ago (each takes the count). */
object RelativeTimeStrings {
    val justNowShort = R.string.relative_time_just_now_short
    val minutes = R.string.relative_time_minutes
    val hours = R.string.relative_time_hours
    val days = R.string.relative_time_days
}
