package obnolor

/**
 * Result of starting the card linking: the action id that the scan check polls.
 */
data class LinkCardResult(val actionId: String)
