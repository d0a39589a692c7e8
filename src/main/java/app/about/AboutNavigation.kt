/*
 * Closed set of navigation actions as MviAction values; only NavigateToSection carries data, a
 * URL.
 */
package app.about

import app.state.MviAction

sealed interface AboutNavigation : MviAction {
  object OnBackPressed : AboutNavigation

  data class NavigateToSection(val url: String) : AboutNavigation

  object OnClosed : AboutNavigation
}
