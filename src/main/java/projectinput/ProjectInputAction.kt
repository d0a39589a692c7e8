/*
 * Closed set of input actions: a parameterless Clear, and a submit request carrying a raw project
 * code string.
 */
package projectinput

sealed class ProjectInputAction {
  object Clear : ProjectInputAction()

  data class OnSubmitProjectCodeRequested(
      val projectCode: String,
  ) : ProjectInputAction()
}
