/*
 * Formats a millisecond count as zero-padded minutes and seconds.
 */
package app.ui.util

/**
 * Seconds are taken mod 60, but minutes are not, so 125000 gives "02:05" and 3600000 gives
 * "60:00".
 */
fun Long.formatDuration(): String =
    String.format("%02d:%02d", this / 1000 / 60, this / 1000 % 60)
