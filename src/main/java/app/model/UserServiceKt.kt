/*
 * Null-tolerant service checks, each returning false for a null receiver, plus default selection.
 */
package app.model

/**
 * The first service flagged isDefault wins, else the last one; last() throws
 * NoSuchElementException on an empty list.
 */
fun List<UserService>.getDefaultService(): UserService = find { it.isDefault } ?: last()

fun UserService?.isAlvaLinService(): Boolean = this?.isAlvaLin() ?: false

fun UserService?.isScheduledService(): Boolean = this?.isScheduled() ?: false

fun UserService?.isSharingService(): Boolean = this?.isSharing() ?: false

fun UserService?.isStationBasedService(): Boolean = this?.isStationBased() ?: false
