/*
 * Closed set of events: back, retry, and a request carrying the chosen AboutItem.
 */
package app.about

sealed interface AboutEvent {
  object OnBackRequested : AboutEvent

  object OnRetryRequested : AboutEvent

  data class OnNavigateToCustomLinkRequested(val aboutItem: AboutItem) : AboutEvent
}
