/*
 * The menu's actions, as MviAction values: dismiss, close, or navigate to a URL or a section.
 */
package app.menu

import app.state.MviAction

internal sealed interface MenuAction : MviAction {
  object Dismiss : MenuAction
  object Close : MenuAction
  data class NavigateToCustomLink(val url: String) : MenuAction
  data class NavigateToSection(val menuItem: MenuItem2) : MenuAction
}
