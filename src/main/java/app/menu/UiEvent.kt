/*
 * Inputs from the menu screen: back, close, exit, sign-out and retry carry no data, while
 * navigation events carry their MenuItem2 or MenuLink.
 */
package app.menu

internal sealed interface UiEvent {
  object OnBackPressed : UiEvent
  object OnCloseRequested : UiEvent
  object OnExitProjectRequested : UiEvent
  object OnSignOutRequested : UiEvent
  object OnRetryRequested : UiEvent
  data class OnNavigateAppSectionRequested(val menuItem: MenuItem2) : UiEvent
  data class OnNavigateToCustomLinkRequested(val customLinks: MenuLink) : UiEvent
}
