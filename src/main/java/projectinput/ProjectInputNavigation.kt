/*
 * Closed set of navigation outcomes: closing with an Int result, cancelling, or dismissing.
 */
package projectinput

sealed class ProjectInputNavigation {
  data class CloseWithResult(val result: Int) : ProjectInputNavigation()
  object Cancel : ProjectInputNavigation()
  object Dismiss : ProjectInputNavigation()
}
